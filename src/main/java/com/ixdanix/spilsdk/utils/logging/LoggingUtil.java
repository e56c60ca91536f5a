package com.ixdanix.spilsdk.utils.logging;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class LoggingUtil
{
	public static String TAG = "SpilSDK";
	public static boolean fullLogging = true;
	
	/**
	 * The declaration order is not a severity order; filtering happens only in log().
	 */
	enum LogLevel
	{
		DEBUG, ASSERT, ERROR, WARN, INFO, VERBOSE
	}

	// ** Default Constructor **//
	public LoggingUtil() {}

	private static void log(String message, LogLevel logLevel)
	{
		//If LoggingUtil is not set to full logging and the message is of LogLevel info or verbose, do not log.
		if(!fullLogging && (logLevel == LogLevel.INFO || logLevel == LogLevel.VERBOSE))
		{
			return;
		}
		
		switch (logLevel)
		{
		case INFO:
			Log.i(TAG, message);
			break;
		case DEBUG:
			Log.d(TAG, message);
			break;
		case VERBOSE:
			Log.v(TAG, message);
			break;
		case WARN:
			Log.w(TAG, message);
			break;
		case ASSERT:
			// ASSERT is written at warning level.
			Log.w(TAG,message);
			break;
		case ERROR:
			Log.e(TAG, message);
			break;
		}
	}

	public static void a(String message)
	{
		log(message, LogLevel.ASSERT);
	}
	
	public static void clearLog()
	{
		//Log verbose
		v("Called LoggingUtil.clearLog()");
		
		try
		{
			// Clears the device log buffer, waiting for it; failures are printed and ignored.
			Runtime.getRuntime().exec("logcat -c").waitFor();
		}
		catch (IOException | InterruptedException e)
		{
			e.printStackTrace();
		}
	}

	public static void d(String message)
	{
		log(message, LogLevel.DEBUG);
	}

	public static void e(String message)
	{
		log(message, LogLevel.ERROR);
	}

	/**
	 * Returns the current logcat dump, or null if the command fails to start.
	 */
	public static String getLog()
	{
		//Log verbose
		v("Called LoggingUtil.getLog()");

		String ret = null;
		try
		{
			Process process = Runtime.getRuntime().exec("logcat -d");
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process
					.getInputStream()));

			StringBuilder log = new StringBuilder();
			String line;

			try
			{
				while ((line = bufferedReader.readLine()) != null)
				{
					// Lines are joined with no separator, so line breaks are lost.
					log.append(line);
				}
			}
			finally
			{
				bufferedReader.close();
				process.destroy();
			}

			ret = log.toString();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return ret;
	}

	public static void i(String message)
	{
		log(message, LogLevel.INFO);
	}
	
	public static void v(String message)
	{
		log(message, LogLevel.VERBOSE);
	}

	public static void w(String message)
	{
		log(message, LogLevel.WARN);
	}
	
}
