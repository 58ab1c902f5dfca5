/*
 * Builds preference key names, sets up the notification channel and starts a repeating ticker in
 * onStartCommand; loadSchedule then fills the parallel timetable arrays from "sharedPrefs", and
 * showNotification turns the chosen slot into one status notification. The static key arrays and
 * the poster field are filled only by onStartCommand, so loadSchedule and showNotification depend
 * on it having run first. Every notification is posted with id 1, so each new post replaces the
 * one shown before. The static accessors hand the hours, owners and semester values to other code
 * through the instance passed in.
 */
package com.GarnoTro.gpacalc;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.format.Time;

import java.text.DecimalFormat;

import app.listeners.RingerTicker;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Foreground service that reads the saved timetable and posts one status notification chosen by
 * mode; the fields are filled in from outside, and the shown code only reads scheduleSet, mode,
 * currentIndex, nextIndex, slotHour and slotMinute.
 */
public class cnot extends Service {
    /**
     * index is the loop counter shared by onStartCommand and loadSchedule. currentIndex and
     * nextIndex select entries in the 85-slot arrays below and must stay within 0..84.
     */
    public int index, slotMinute, lastIndex, slotHour, dayIndex, currentIndex, nextIndex, startMinute, mode, scheduleSet, startHour, semester;
    public NotificationManagerCompat poster;
    public Time time = new Time(Time.getCurrentTimezone());
    public int weekDay, currentHour, currentMinute;
    /**
     * The six arrays are parallel: the same index in each describes one timetable slot. Their size
     * of 85 matches the key arrays and both loops.
     */
    public String[] courseNames = new String[85]; //table
    public String[] rooms = new String[85]; //room
    public String[] types = new String[85]; //lec-sec
    public int[] classTimes = new int[85];
    public int[] hours = new int[85];
    public int[] owners = new int[85];
    /**
     * Pads to two digits, so slotHour 9 and slotMinute 5 show as "09:05".
     */
    public DecimalFormat twoDigits = new DecimalFormat("00");
    public String currentType;
    /**
     * These static key arrays are shared by every instance and stay null until onStartCommand
     * fills them.
     */
    public static final String[] NAME_KEYS = new String[85]; //table
    public static final String[] ROOM_KEYS = new String[85]; //room
    public static final String[] TYPE_KEYS = new String[85]; //lec-sec
    public static final String[] TIME_KEYS = new String[85];
    public static final String[] HOUR_KEYS = new String[85];
    public static final String[] OWNER_KEYS = new String[85];
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public final void onCreate() {
        super.onCreate();
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * The static accessors take the service instance as an argument instead of acting on this.
     */
    public static int[] getHours(cnot cnot) {
        return cnot.hours;
    }

    public static int[] getOwners(cnot cnot) {
        return cnot.owners;
    }

    public static int getSemester(cnot cnot) {
        return cnot.semester;
    }

    public static void checkNotNull(cnot cnot) {
        // Calling getClass throws NullPointerException when cnot is null and has no other effect.
        cnot.getClass();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Builds keys such as "cname0" to "cname84". For index 7 the time key is "ct17" and for
        // index 17 it is "ct117", so every index gets a distinct key.
        for (index = 0; index!=85; index++ ) {
            NAME_KEYS[index] =  "cname"+ index;
            ROOM_KEYS[index] =  "croom"+ index;
            TYPE_KEYS[index] =  "ctype"+ index;
            TIME_KEYS[index] =  "ct1"+ index;
            HOUR_KEYS[index] =  "hx"+ index;
            OWNER_KEYS[index] =  "mas"+ index;
        }
        // showNotification posts through this field, so it must be set before any notification is
        // built.
        poster = NotificationManagerCompat.from(this);
        // Notification channels exist only from API 26; older versions ignore the "channel1" id
        // passed to the builders.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel("channel1", "channel 1",
                    NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("ch1");
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
        // The no-argument Handler uses the calling thread's Looper, which for onStartCommand is
        // the main thread, so the ticker runs there.
        Handler handler = new Handler();
        final Runnable r = new RingerTicker(this, handler);
        handler.post(r);
        // START_STICKY lets the system recreate the service after it is killed and call
        // onStartCommand again, which rebuilds the keys and posts a new ticker.
        return START_STICKY;
    }
    public final void loadSchedule(){
        // A key with no saved value falls back to "" or 0, so an unsaved slot reads as empty text
        // with zero time, hours and owner.
        SharedPreferences prefs = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
        for (index = 0; index!=85; index++ ) {
            courseNames[index] = prefs.getString(NAME_KEYS[index], "");
            rooms[index] = prefs.getString(ROOM_KEYS[index], "");
            types[index] = prefs.getString(TYPE_KEYS[index], "");
            classTimes[index] = prefs.getInt(TIME_KEYS[index], 0);
            hours[index] = prefs.getInt(HOUR_KEYS[index], 0);
            owners[index] = prefs.getInt(OWNER_KEYS[index], 0);
        }
        // semester is read separately from the per-slot data, under its own key "sm1".
        semester = prefs.getInt("sm1", 0);
    }
    /**
     * Reads currentIndex in every mode, including modes that never display it, so currentIndex
     * must be a valid index even when no class is running.
     */
    public static void showNotification(cnot cnot) {
        SharedPreferences.Editor editor = cnot.getSharedPreferences("sharedPrefs", MODE_PRIVATE).edit();
        String tn = cnot.courseNames[cnot.currentIndex];
        cnot.currentType = cnot.types[cnot.currentIndex];
        editor.putString("cnot_tn",tn);
        editor.putString("cnot_tt", cnot.currentType);
        // apply writes asynchronously, so a reader of "cnot_tn" or "cnot_tt" immediately
        // afterwards may still see the old values.
        editor.apply();

        Intent notify = new Intent(cnot, MainActivity.class);
        // Tapping the notification opens MainActivity. Android 12 and later require a mutability
        // flag on every PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(cnot, 0, notify, PendingIntent.FLAG_MUTABLE);

        NotificationCompat.Builder noti;
        NotificationCompat.Builder noti2;
        NotificationCompat.Builder noti3;
        NotificationCompat.Builder noti4;
        NotificationCompat.Builder noti5;

        // The checks on scheduleSet are exclusive, so exactly one of the two blocks runs on each
        // call.
        if (cnot.scheduleSet == 0) {
            noti = new NotificationCompat.Builder(cnot, "channel1");
            noti.setContentTitle("SET SCHEDULE");
            noti.setContentText("");
            noti.setSmallIcon(com.GarnoTro.gpacalc.R.drawable.sc_logo);
            noti.setPriority(-1);
            noti.setColor(-65536);
            noti.setContentIntent(pendingIntent);
            // setOnlyAlertOnce stops the sound and vibration from repeating each time id 1 is
            // replaced by an updated notification.
            noti.setOnlyAlertOnce(true);
            Notification notification = noti.build();
            cnot.poster.notify(1, notification);
        }
        if (cnot.scheduleSet != 0) {
            // Mode 0 shows the current class in the body and the next class in the title; both
            // currentIndex and nextIndex must be valid indexes.
            if (cnot.mode == 0) {
                StringBuilder sb = new StringBuilder("");
                // With slotHour 9, slotMinute 5 and next slot "LEC", "Math", "B2", the title
                // becomes "09:05               >>> NEXT >>>     LEC : Math(B2)".
                sb.append(cnot.twoDigits.format(cnot.slotHour)).append(":");
                sb.append(cnot.twoDigits.format(cnot.slotMinute)).append("               >>> NEXT >>>     ");
                StringBuilder sb2 = new StringBuilder("");
                // The body uses the same "type : name(room)" layout, filled from the current slot
                // rather than the next one.
                String string = sb2.append(cnot.types[cnot.currentIndex]).append(" : ").append(cnot.courseNames[cnot.currentIndex]).append("(").append(cnot.rooms[cnot.currentIndex]).append(")").toString();

                noti2 = new NotificationCompat.Builder(cnot, "channel1");
                noti2.setContentTitle(sb.append(cnot.types[cnot.nextIndex]).append(" : ").append(cnot.courseNames[cnot.nextIndex]).append("(").append(cnot.rooms[cnot.nextIndex]).append(")").toString());
                noti2.setContentText(string);
                noti2.setSmallIcon(com.GarnoTro.gpacalc.R.drawable.sc_logo);
                noti2.setPriority(-1);
                noti2.setColor(-65536);
                noti2.setContentIntent(pendingIntent);
                noti2.setOnlyAlertOnce(true);
                Notification notification = noti2.build();
                cnot.poster.notify(1, notification);
            }
            // Mode 1 shows the next class with "GAP" as the body, meaning nothing is running now;
            // only nextIndex is read.
            if (cnot.mode == 1) {
                StringBuilder sb = new StringBuilder("");
                sb.append(cnot.twoDigits.format(cnot.slotHour)).append(":");
                sb.append(cnot.twoDigits.format(cnot.slotMinute)).append("               >>> NEXT >>>     ");
                noti3 = new NotificationCompat.Builder(cnot, "channel1");
                noti3.setContentTitle(sb.append(cnot.types[cnot.nextIndex])
                                .append(" : ").append(cnot.courseNames[cnot.nextIndex])
                                .append("(").append(cnot.rooms[cnot.nextIndex])
                                .append(")").toString());
                // The body is the fixed text "GAP"; the title follows the same format as in mode
                // 0.
                noti3.setContentText("GAP");
                noti3.setSmallIcon(com.GarnoTro.gpacalc.R.drawable.sc_logo);
                noti3.setPriority(-1);
                noti3.setColor(-65536);
                noti3.setContentIntent(pendingIntent);
                noti3.setOnlyAlertOnce(true);
                Notification notification = noti3.build();
                cnot.poster.notify(1, notification);
            }
            // Mode 2 shows the current class and a gap as the next item; only currentIndex is read.
            if (cnot.mode == 2) {
                StringBuilder sb = new StringBuilder("");
                sb.append(cnot.twoDigits.format(cnot.slotHour)).append(":");
                sb.append(cnot.twoDigits.format(cnot.slotMinute));
                // The time and the "GAP" marker are appended separately, and no slot data goes
                // into the title.
                sb.append("               >>> NEXT >>>     GAP");

                StringBuilder sb1 = new StringBuilder("");
                sb1.append(cnot.types[cnot.currentIndex]);
                sb1.append(" : ");
                sb1.append(cnot.courseNames[cnot.currentIndex]);
                sb1.append("(");
                sb1.append(cnot.rooms[cnot.currentIndex]);
                sb1.append(")");
                String string = sb1.toString();

                noti4 = new NotificationCompat.Builder(cnot, "channel1");
                noti4.setContentTitle(sb.toString());
                noti4.setContentText(string);
                noti4.setSmallIcon(com.GarnoTro.gpacalc.R.drawable.sc_logo);
                noti4.setPriority(-1);
                noti4.setColor(-65536);
                noti4.setContentIntent(pendingIntent);
                noti4.setOnlyAlertOnce(true);
                Notification notification = noti4.build();
                cnot.poster.notify(1, notification);
            }
            // Mode 3 shows the first class of the day with a greeting body; only nextIndex is read.
            if (cnot.mode == 3) {
                StringBuilder sb = new StringBuilder("");
                sb.append(cnot.twoDigits.format(cnot.slotHour)).append(":");
                sb.append(cnot.twoDigits.format(cnot.slotMinute)).append("               >>> NEXT >>>     ");
                noti5 = new NotificationCompat.Builder(cnot, "channel1");
                noti5.setContentTitle(sb.append(cnot.types[cnot.nextIndex])
                                .append(" : ").append(cnot.courseNames[cnot.nextIndex])
                                .append("(").append(cnot.rooms[cnot.nextIndex])
                                .append(")").toString());
                noti5.setContentText("GOOD MORNING");
                noti5.setSmallIcon(com.GarnoTro.gpacalc.R.drawable.sc_logo);
                noti5.setPriority(-1);
                noti5.setColor(-65536);
                noti5.setContentIntent(pendingIntent);
                noti5.setOnlyAlertOnce(true);
                Notification notification = noti5.build();
                cnot.poster.notify(1, notification);
            }
            // Mode 4 ends the title with "DAY COMPLETE" after the slot time and shows the current
            // class in the body; only currentIndex is read.
            if (cnot.mode == 4) {
                StringBuilder sb = new StringBuilder("");
                sb.append(cnot.twoDigits.format(cnot.slotHour)).append(":");
                sb.append(cnot.twoDigits.format(cnot.slotMinute));
                sb.append("               >>> NEXT >>>     DAY COMPLETE");
                StringBuilder sb1 = new StringBuilder("");
                sb1.append(cnot.types[cnot.currentIndex]);
                sb1.append(" : ");
                sb1.append(cnot.courseNames[cnot.currentIndex]);
                sb1.append("(");
                sb1.append(cnot.rooms[cnot.currentIndex]);
                sb1.append(")");
                String string = sb1.toString();

                // noti5 is reused for a new builder; because each mode creates its own builder, no
                // settings carry over from another branch.
                noti5 = new NotificationCompat.Builder(cnot, "channel1");
                noti5.setContentTitle(sb.toString());
                noti5.setContentText(string);
                noti5.setSmallIcon(com.GarnoTro.gpacalc.R.drawable.sc_logo);
                noti5.setPriority(-1);
                noti5.setColor(-65536);
                noti5.setContentIntent(pendingIntent);
                noti5.setOnlyAlertOnce(true);
                Notification notification = noti5.build();
                cnot.poster.notify(1, notification);
            }
            // Mode 5 uses fixed text only and reads no slot arrays. A mode outside 0 to 5 posts
            // nothing, so the last notification under id 1 stays visible.
            if (cnot.mode == 5) {
                noti5 = new NotificationCompat.Builder(cnot, "channel1");
                noti5.setContentTitle("DAY COMPLETE");
                noti5.setContentText("nice job");
                noti5.setSmallIcon(com.GarnoTro.gpacalc.R.drawable.sc_logo);
                noti5.setPriority(-1);
                noti5.setColor(-65536);
                noti5.setContentIntent(pendingIntent);
                noti5.setOnlyAlertOnce(true);
                Notification notification = noti5.build();
                cnot.poster.notify(1, notification);
            }
        }
    }
}
