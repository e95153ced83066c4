/*
 * Records the tapped row in mainControl.selectedPosition, which the apply listeners read later,
 * then plays feedback and tells alarmSoundAdapter its data changed so the list redraws.
 */
package com.renvetro.audio.kacbr1;

import android.view.View;
import android.widget.AdapterView;

class SourceListItemClickListener implements AdapterView.OnItemClickListener {
    final MainControl mainControl;

    SourceListItemClickListener(MainControl mainControl) {
        this.mainControl = mainControl;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        mainControl.selectedPosition = position;
        mainControl.tapFeedback();
        mainControl.alarmSoundAdapter.notifyDataSetChanged();
    }
}
