/*
 * Reads the active network from the system ConnectivityManager to answer three questions: whether
 * anything is connected, whether that network is Wi-Fi, and which text label names the network
 * type. Every public method goes through getActiveNetworkInfo, which yields null when the service
 * or an active network is missing. Each caller treats null as not connected or unknown. No state
 * is kept, so each answer reflects the moment of the call.
 */
package com.lanrotro.plantix.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import androidx.annotation.Nullable;
import android.telephony.TelephonyManager;

import timber.log.Timber;

public class ConnectivityUtils {

	private static final String NETWORK_TYPE_WIFI = "wifi";
	private static final String NETWORK_TYPE_UNKNOWN = "unknown";

	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		// Only a connected network of type TYPE_WIFI counts; a Wi-Fi network that is still
		// connecting, or a connected mobile network, gives false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isNetworkConnected(Context context) {
		final NetworkInfo info = getActiveNetworkInfo(context);
		return info != null && info.isConnected();
	}

	@Nullable
	public static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager conManager = getConnectivityManager(context);
		// The connectivity service may be unavailable.
		return conManager == null ? null : conManager.getActiveNetworkInfo();
	}

	private static ConnectivityManager getConnectivityManager(final Context context) {
		// The service is looked up on the application context, so any Context passed in behaves
		// the same.
		return (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * @param context the app context.
	 * @return a string describing the current network type
	 */
	public static String getConnectionType(Context context) {
		final NetworkInfo activeNetwork = getActiveNetworkInfo(context);

		// Declared final without a value, so the compiler requires every branch below to assign it
		// exactly once.
		final String networkType;
		if (activeNetwork == null) {
			networkType = NETWORK_TYPE_UNKNOWN;
			// A missing network is logged as an error through Timber with a newly created
			// exception, but nothing is thrown and the method still returns the unknown label.
			Timber.e(new NullPointerException("NetworkInfo is null!"));
		} else {
			int type = activeNetwork.getType();
			int subType = activeNetwork.getSubtype();

			if (type == ConnectivityManager.TYPE_WIFI) {
				networkType = NETWORK_TYPE_WIFI;
			} else if (type == ConnectivityManager.TYPE_MOBILE) {
				// Mobile networks are labelled by subtype, each label naming the technology and a
				// rough throughput; for example NETWORK_TYPE_LTE gives "LTE ~10+ Mbps". Any
				// subtype without its own case falls to default and gives the unknown label.
				switch (subType) {
					case TelephonyManager.NETWORK_TYPE_1xRTT:
						networkType = "1xRTT ~50-100 kbps"; // ~ 50-100 kbps
						break;
					case TelephonyManager.NETWORK_TYPE_CDMA:
						networkType = "CDMA ~14-64 kbps"; // ~ 14-64 kbps
						break;
					case TelephonyManager.NETWORK_TYPE_EDGE:
						networkType = "EDGE ~50-100 kbps"; // ~ 50-100 kbps
						break;
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
						networkType = "EVDO_0 ~400-1000 kbps"; // ~ 400-1000 kbps
						break;
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
						networkType = "EVDO_A ~600-1400 kbps"; // ~ 600-1400 kbps
						break;
					case TelephonyManager.NETWORK_TYPE_GPRS:
						networkType = "GPRS ~100 kbps"; // ~ 100 kbps
						break;
					case TelephonyManager.NETWORK_TYPE_HSDPA:
						networkType = "HSDPA ~2-14 Mbps";
						break;
					case TelephonyManager.NETWORK_TYPE_HSPA:
						networkType = "HSPA ~700-1700 kbps"; // ~ 700-1700 kbps
						break;
					case TelephonyManager.NETWORK_TYPE_HSUPA:
						networkType = "HSUPA ~1-23 Mbps"; // ~ 1-23 Mbps
						break;
					case TelephonyManager.NETWORK_TYPE_UMTS:
						networkType = "UMTS ~400-700 kbps"; // ~ 400-700 kbps
						break;
					case TelephonyManager.NETWORK_TYPE_EHRPD:
						networkType = "EHRPD ~1-2 Mbps";
						break;
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
						networkType = "EVDO_B ~5 Mbps";
						break;
					case TelephonyManager.NETWORK_TYPE_HSPAP:
						networkType = "HSPAP ~10-20 Mbps";
						break;
					case TelephonyManager.NETWORK_TYPE_IDEN:
						networkType = "IDEN ~25 kbps"; // ~25 kbps
						break;
					case TelephonyManager.NETWORK_TYPE_LTE:
						networkType = "LTE ~10+ Mbps"; // ~10+ Mbps
						break;
					// Unknown
					case TelephonyManager.NETWORK_TYPE_UNKNOWN:
						networkType = NETWORK_TYPE_UNKNOWN;
						break;
					default:
						networkType = NETWORK_TYPE_UNKNOWN;
						break;
				}
			} else {
				// Active networks that are neither Wi-Fi nor mobile also give the unknown label.
				networkType = NETWORK_TYPE_UNKNOWN;
			}
		}
		return networkType;
	}

}
