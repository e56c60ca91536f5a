/*
 * Forwards each crash report that ACRA hands to this sender into the SDK's own event tracking, as
 * an event named "crashReport".
 */
package com.ixdanix.spilsdk.utils.crashreport;

import android.content.Context;

import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.events.Event;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;

public class CrashReportUtil implements ReportSender
{
	// ** Default Constructor **//

	public CrashReportUtil(){}
	
	@Override
	public void send(Context context, CrashReportData report)
	{
		LoggingUtil.v("Called CrashReportUtil.send(Context context, CrashReportData report)");
		
		Event crashReport = new Event();
		crashReport.setName("crashReport");
		// The whole report is flattened to a single string, stored under the "report" key.
		crashReport.addCustomData("report", report.toString());
		SpilSdk.getInstance(context).trackEvent(crashReport,null);
	}

}
