// Stand-in for the AMap location SDK class of the same name (only the members the app calls).
// The fix comes from system property stub.location = "lon,lat[,city,district,street]"
// (default 116.40205,39.91576 in 北京市东城区东长安街); stub.location.error = a non-zero code makes
// it fail. Each startLocation delivers one result on the main looper, after the call returns.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String LOCATION_PROPERTY = "stub.location";
    public static final String ERROR_PROPERTY = "stub.location.error";
    private static boolean privacyAgreed;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable deliver = this::deliver;

    /** Like the SDK, refuses to start before the privacy consent is recorded. */
    public AMapLocationClient(Context context) throws Exception {
        if (!privacyAgreed) throw new Exception("privacy not agreed");
    }

    public static void updatePrivacyAgree(Context context, boolean isContains) {
        privacyAgreed = isContains;
    }

    /**
     * The SDK records whether the privacy notice was shown and whether it contains privacy terms,
     * and requires this before a client can be built; this stub ignores both arguments and records
     * nothing, so only updatePrivacyAgree decides whether the constructor throws.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    private void deliver() {
        AMapLocation location = new AMapLocation("stub");
        int error = Integer.parseInt(System.getProperty(ERROR_PROPERTY, "0").trim());
        location.setErrorCode(error);
        if (error == 0) {
            String given = System.getProperty(LOCATION_PROPERTY);
            String[] p = (given != null ? given : "116.40205,39.91576,北京市,东城区,东长安街").split(",");
            location.setLongitude(Double.parseDouble(p[0].trim()));
            location.setLatitude(Double.parseDouble(p[1].trim()));
            location.setCity(p.length > 2 ? p[2].trim() : "");
            location.setDistrict(p.length > 3 ? p[3].trim() : "");
            location.setStreet(p.length > 4 ? p[4].trim() : "");
        }
        if (listener != null) listener.onLocationChanged(location);
        if (!option.isOnceLocation()) handler.postDelayed(deliver, 2000);
    }
}
