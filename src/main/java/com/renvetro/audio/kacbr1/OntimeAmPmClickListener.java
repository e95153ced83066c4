/*
 * Flips the on-time half of the day on each tap. The flag changes before the button image is
 * chosen, so the image always shows the new value; no other on-time field is touched.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;

/**
 * Switches the on time of the alarm time dialog (28) between AM and PM (onTimeAm) and shows it
 * on the button.
 */
class OntimeAmPmClickListener implements View.OnClickListener {
    final MainControl mainControl;

    OntimeAmPmClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onClick(View v) {
        mainControl.onTimeAm = !mainControl.onTimeAm;
        v.setBackgroundResource(mainControl.onTimeAm ? R.drawable.am_button : R.drawable.pm_button);
        mainControl.tapFeedback();
    }
}
