/*
 * Flips the off-time half of the day on each tap. The flag changes before the button image is
 * chosen, so the image always shows the new value; no other off-time field is touched.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Switches the off time of the alarm time dialog (28) between AM and PM (offTimeAm) and
 * shows it on the button.
 */
class OfftimeAmPmClickListener implements View.OnClickListener {
    final MainControl mainControl;

    OfftimeAmPmClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        mainControl.offTimeAm = !mainControl.offTimeAm;
        v.setBackgroundResource(mainControl.offTimeAm ? R.drawable.am_button : R.drawable.pm_button);
        mainControl.tapFeedback();
    }
}
