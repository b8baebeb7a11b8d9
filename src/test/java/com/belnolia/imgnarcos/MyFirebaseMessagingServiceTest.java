/*
 * Sends two intents to MyFirebaseMessagingService through onStartCommand, one with a body and one
 * without. It checks the lines logged under "FCM Service": a sender line for each message and a
 * body line only for the message that has one.
 */
package com.belnolia.imgnarcos;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void logsTheSenderAndTheBodyOnlyWhenThereIsOne() {
        Intent notification = new Intent().putExtra("from", "/topics/news").putExtra("body", "Hola");
        Robolectric.buildService(MyFirebaseMessagingService.class, notification).create().startCommand(0, 1);
        Intent dataOnly = new Intent().putExtra("from", "/topics/data");
        Robolectric.buildService(MyFirebaseMessagingService.class, dataOnly).create().startCommand(0, 2);
        // ShadowLog collects entries from both service instances, so the list follows the order in
        // which the messages ran.
        assertEquals(Arrays.asList("From: /topics/news", "Notification Message Body: Hola", "From: /topics/data"),
                ShadowLog.getLogsForTag("FCM Service").stream().map(log -> log.msg).collect(Collectors.toList()));
    }
}
