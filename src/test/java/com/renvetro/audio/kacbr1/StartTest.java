/*
 * Checks what a plain start with no unit looks like: the settings view is shown, the list view is
 * hidden, and a notification is posted.
 */
package com.renvetro.audio.kacbr1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startShowsMainScreenAndNotification() {
        MainControl mainControl = AppHarness.start();
        assertTrue(mainControl.settings.isShown());
        // The settings view must be the first child of the container that also holds the list
        // view.
        assertSame(mainControl.settings, ((android.view.ViewGroup) mainControl.listView.getParent()).getChildAt(0));
        assertEquals(View.GONE, mainControl.listView.getVisibility());
        NotificationManager manager = (NotificationManager) mainControl.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id 0. Its ongoing flag keeps it from being swiped
        // away.
        Notification notification = shadowOf(manager).getNotification(0);
        assertNotNull(notification);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }
}
