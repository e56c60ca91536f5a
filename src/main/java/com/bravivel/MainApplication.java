package com.bravivel;

import android.app.Application;
import android.content.Context;

import com.ixdanix.spilsdk.utils.crashreport.CrashReportUtil;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;
import org.acra.config.ACRAConfiguration;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderFactory;

/**
 * The app's Application, named in the manifest. It sets ACRA up as the app starts, with the SDK's
 * CrashReportUtil as its only report sender, so each crash report is tracked as a crashReport event.
 * After the report, the crash goes on to Android's own handler, which ends the app.
 */
@ReportsCrashes(reportSenderFactoryClasses = MainApplication.CrashReportSenderFactory.class, alsoReportToAndroidFramework = true)
public class MainApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so crashes are caught from the earliest point;
        // ACRA needs the base context to be attached first.
        ACRA.init(this);
    }

    /** ACRA creates its senders through a factory. */
    public static class CrashReportSenderFactory implements ReportSenderFactory {
        @Override
        public ReportSender create(Context context, ACRAConfiguration config) {
            // Each call of the factory makes a new sender.
            return new CrashReportUtil();
        }
    }
}
