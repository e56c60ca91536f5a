/*
 * A lazily created singleton that holds the SDK's Android settings. The constructor parses the
 * "androidSdkConfig" JSON value from SpilSdk into eight string fields and restores the persisted
 * file-permission flag from shared preferences. It then checks for a debug-mode marker file and
 * resolves a device identifier. Since getInstance builds the object only once, all of this uses
 * the first Context passed in. The advertising ID is looked up on a background thread and cached
 * in shared preferences, so it can still read null until that task's onPostExecute runs. The
 * Android ID is filled only when no advertising ID could be obtained.
 */
package com.ixdanix.spilsdk.config;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class SpilConfig {
	/**
	 * Stays null until the first getInstance call, which stores the only instance that is ever
	 * built.
	 */
	private static SpilConfig mInstance = null;

	private boolean debugModeEnabled;
	/**
	 * Mirrors the "checkedForFilePermission" preference. The constructor loads it, and
	 * setCheckedForFilePermission keeps the field and the stored value in step.
	 */
	private boolean checkedForFilePermission;

	/**
	 * Null until it is read from shared preferences or set by the background lookup in the
	 * constructor.
	 */
	private String googleAdvertisingId = null;
	/**
	 * Assigned only when Play services are unavailable or the advertising ID lookup returned null.
	 * When a cached advertising ID exists, this stays null.
	 */
	private String androidId = null;
	private String chartBoostAppId;
	private String chartBoostAppSignature;
	private String googleIAPKey;
	private String googleAnalyticsId;
	private String adjustAppToken;
	private String zendeskSubdomain;
	private String zendeskAppId;
	private String zendeskOauthClientId;

	/**
	 * Class containing everything related to the configuration
	 */
	private SpilConfig(final Context context) {
		try {
			// A parse failure jumps straight to the catch. That skips every key below, the
			// permission flag and the debug-mode check, which leaves the string fields null and
			// both booleans false.
			JSONObject androidSdkConfig = new JSONObject(SpilSdk.getInstance(context).getConfigValue("androidSdkConfig"));

			// Every key follows the same pattern: a missing key only logs an error and leaves its
			// field null, while the remaining keys still load.
			if (androidSdkConfig.has("chartBoostAppId")) {
				chartBoostAppId = androidSdkConfig.getString("chartBoostAppId");
			} else {
				LoggingUtil.e("Missing 'chartBoostAppId' key-value from 'defaultGameConfig.json'");
			}

			if (androidSdkConfig.has("chartBoostAppSignature")) {
				chartBoostAppSignature = androidSdkConfig.getString("chartBoostAppSignature");
			} else {
				LoggingUtil.e("Missing 'chartBoostAppSignature' key-value from 'defaultGameConfig.json'");
			}

			if (androidSdkConfig.has("googleIAPKey")) {
				googleIAPKey = androidSdkConfig.getString("googleIAPKey");
			} else {
				LoggingUtil.e("Missing 'googleIAPKey' key-value from 'defaultGameConfig.json'");
			}

			if (androidSdkConfig.has("googleAnalyticsId")) {
				googleAnalyticsId = androidSdkConfig.getString("googleAnalyticsId");
			} else {
				LoggingUtil.e("Missing 'googleAnalyticsId' key-value from 'defaultGameConfig.json'");
			}

			if (androidSdkConfig.has("adjustAppToken")) {
				adjustAppToken = androidSdkConfig.getString("adjustAppToken");
			} else {
				LoggingUtil.e("Missing 'adjustAppToken' key-value from 'defaultGameConfig.json'");
			}

			if (androidSdkConfig.has("zendeskSubdomain")) {
				zendeskSubdomain = androidSdkConfig.getString("zendeskSubdomain");
			} else {
				LoggingUtil.e("Missing 'zendeskSubdomain' key-value from 'defaultGameConfig.json'");
			}

			if (androidSdkConfig.has("zendeskAppId")) {
				zendeskAppId = androidSdkConfig.getString("zendeskAppId");
			} else {
				LoggingUtil.e("Missing 'zendeskAppId' key-value from 'defaultGameConfig.json'");
			}

			if (androidSdkConfig.has("zendeskOauthClientId")) {
				zendeskOauthClientId = androidSdkConfig.getString("zendeskOauthClientId");
			} else {
				LoggingUtil.e("Missing 'zendeskOauthClientId' key-value from 'defaultGameConfig.json'");
			}

			// Defaults to false when the preference has never been written.
			checkedForFilePermission = SpilSdk.getInstance(context).getSharedPreferences().getBoolean("checkedForFilePermission", false);

			setDebugModeEnabled(context);
		} catch (JSONException e) {
			LoggingUtil.e("Could not retrieve the 'androidSdkConfig' json object from the 'defaultGameConfig.json' file. Please make sure to include this file into your application and include the json object following a similar structure as found here: " + Uri.parse("https://goo.gl/zHzmXJ"));
		}

		// This is a separate try block, so the device ID is still resolved when the config JSON
		// failed to parse. Any exception here is logged only by its class name.
		try {
			googleAdvertisingId = SpilSdk.getInstance(context).getSharedPreferences().getString("googleAdvertisingId", null);

			// A cached ID from an earlier launch skips both the Play services check and the
			// background lookup.
			if (googleAdvertisingId == null) {
				GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
				int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
				if (resultCode == ConnectionResult.SUCCESS) {
					// getAdvertisingIdInfo blocks and must not be called on the main thread, so
					// the lookup runs in doInBackground and the result is applied in
					// onPostExecute.
					new AsyncTask<Void, Void, String>() {
						@Override
						protected String doInBackground(Void... params) {
							String id = null;
							try {
								AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
								id = idInfo.getId();
							} catch (NullPointerException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IOException e) {
								e.printStackTrace();
							}

							return id;
						}

						@Override
						protected void onPostExecute(String advertisingId) {
							googleAdvertisingId = advertisingId;
							if (advertisingId == null) {
								androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
							}
							// The result is persisted even when it is null, which means the next
							// launch tries the lookup again.
							SpilSdk.getInstance(context).getSharedPreferences().edit().putString("googleAdvertisingId", googleAdvertisingId).apply();
						}
					}.execute();
				} else {
					// When Play services report anything other than SUCCESS, the Android ID is
					// read right away and nothing is cached.
					androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
				}
			}
		} catch (Exception e) {
			LoggingUtil.e("Something went wrong retrieving the Google Advertising ID. Exception was: " + e.getClass().getSimpleName());
		}
	}

	/**
	 * Check whether debug mode should be enabled (if file exists on user's device in the correct path)
	 */
	private boolean checkDebugMode(Context context) {
		// Returns true only if the file exists, decrypts without error and its text equals the
		// expected marker exactly. A missing file or any caught failure gives false.
		boolean isDebugMode = false;
		try {
			File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Examplesoft/debugMode");
			if (file.exists()) {
				FileInputStream fin = new FileInputStream(file);
				Key key = new SecretKeySpec("YOUR_16_BYTE_KEY".getBytes(), "AES");
				// With no mode or padding given, the provider's default transformation for AES is
				// used. The file must be encrypted the same way or the text will not match.
				Cipher cipher = Cipher.getInstance("AES");
				cipher.init(Cipher.DECRYPT_MODE, key);
				CipherInputStream cipherInputStream = new CipherInputStream(fin, cipher);
				// Line breaks are dropped while reading. A decrypted "debugModeEnabled" followed
				// by a newline still reads as "debugModeEnabled" and matches.
				String encryptedString = convertStreamToString(cipherInputStream);

				isDebugMode = encryptedString.equals("debugModeEnabled");
			}
		} catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidKeyException | IOException e) {
			LoggingUtil.d("Could not read Examplesoft debugMode file!!!");
		}

		return isDebugMode;
	}

	/**
	 * Convert a CipherInputStream to a String
	 */
	private static String convertStreamToString(CipherInputStream is) throws IOException {
		// Decodes with the platform default charset. Closing the reader also closes the cipher
		// stream and the underlying file stream.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();

		String line;
		// Lines are concatenated with no separator, so the line structure of the input is lost.
		while ((line = reader.readLine()) != null) {
			sb.append(line);
		}
		reader.close();

		return sb.toString();
	}

	/**
	 * Call this method to get the singleton's instance
	 *
	 * @return The SpilConfig instance
	 */
	public static SpilConfig getInstance(Context context) {
		// Later calls ignore their context argument and return the instance built from the first
		// one.
		if (mInstance == null) {
			mInstance = new SpilConfig(context);
		}
		return mInstance;
	}

	public String getAdjustAppToken() {
		return adjustAppToken;
	}

	public String getAndroidId() {
		return androidId;
	}

	/**
	 * Get a specific value from the BuildConfig from the Application using the SDK
	 */
	public Object getBuildConfigValue(Context context, String fieldName) {
		// Loads the app's BuildConfig class by reflection and reads the named public static field
		// through get(null). It returns null when the class or field cannot be found or accessed,
		// for example when the package name differs from the package that holds BuildConfig.
		Object ret = null;
		try {
			Class<?> clazz = Class.forName(context.getPackageName() + ".BuildConfig");
			ret = clazz.getField(fieldName).get(null);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public String getChartBoostAppId() {
		return chartBoostAppId;
	}

	public String getChartBoostAppSignature() {
		return chartBoostAppSignature;
	}

	/**
	 * May return null on the first launch until the background lookup finishes, and it stays null
	 * when the lookup fails.
	 */
	public String getGoogleAdvertisingId() {
		return googleAdvertisingId;
	}

	public String getGoogleAnalyticsId() {
		return googleAnalyticsId;
	}

	public String getGoogleIAPKey() {
		return googleIAPKey;
	}

	public String getZendeskAppId() { return zendeskAppId; }

	public String getZendeskOauthClientId() { return zendeskOauthClientId; }

	public String getZendeskSubdomain() {
		return zendeskSubdomain;
	}

	public boolean isCheckedForFilePermission() {
		return checkedForFilePermission;
	}

	public boolean isDebugModeEnabled() {
		return debugModeEnabled;
	}

	public void setCheckedForFilePermission(Context context, boolean checkedForFilePermission) {
		// Persists the value before updating the field so it survives a restart. apply() writes to
		// disk asynchronously.
		SpilSdk.getInstance(context).getSharedPreferences().edit().putBoolean("checkedForFilePermission", checkedForFilePermission).apply();
		this.checkedForFilePermission = checkedForFilePermission;

	}

	public void setDebugModeEnabled(Context context) {
		// Checks the file again on every call, so calling this after adding or removing the file
		// updates the flag.
		debugModeEnabled = checkDebugMode(context);

		if (debugModeEnabled) {
			LoggingUtil.d("ExamplesoftSDK Debug Mode On!");
			// A toast is shown only when debug mode turns on, which requires a context and thread
			// that can display UI.
			Toast.makeText(context, "ExamplesoftSDK Debug Mode On!", Toast.LENGTH_SHORT).show();
		}
	}
}
