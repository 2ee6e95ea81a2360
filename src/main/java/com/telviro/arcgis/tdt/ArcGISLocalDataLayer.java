/*
 * Supplies map tiles to an ArcGIS Runtime image tiled layer by fetching each requested tile over
 * HTTP at the moment it is needed. The runtime calls getTile with a tile key. downloadData builds
 * a URL from that key's column, row and level and reads the whole response into a byte array. That
 * array, or null after any failure, goes back to the runtime as the tile. The Context is read only
 * by the connectivity check, and the file-size helper sits apart from the tile path.
 */
package com.telviro.arcgis.tdt;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.esri.arcgisruntime.arcgisservices.TileInfo;
import com.esri.arcgisruntime.data.TileKey;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.layers.ImageTiledLayer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

public class ArcGISLocalDataLayer extends ImageTiledLayer {

    /**
     * Used only to look up the connectivity service in isWifi.
     */
    private Context mContext;

    public ArcGISLocalDataLayer(Context context, TileInfo tileInfo, Envelope fullEnvelope) {
        super(tileInfo, fullEnvelope);
        mContext = context;
    }

    @Override
    protected byte[] getTile(TileKey tileKey) {
        byte[] data = null;
        int level = tileKey.getLevel();
        int cols = tileKey.getColumn();
        int rows = tileKey.getRow();
        // Column is passed as x and row as y, with level as z; a null from a failed download is
        // returned to the runtime unchanged.
        data = downloadData(cols, rows, level);
        return data;
    }

    private byte[] downloadData(int wi, int he, int lev) {
        byte[] data = null;
        // Column, row and level are appended as the x, y and z query values, so column 3, row 5,
        // level 4 ends the URL with x=3&y=5&z=4.
        String url = "http://mt.google.cn/vt/lyrs=y@225000000&hl=zh-CN&gl=CN&src=app&s=G&x="+wi+"&y="+he+"&z="+lev;
        try {
            URL tempUrl = new URL(url);
            byte[] temp = new byte[1024];
            int size = 0;
            HttpURLConnection conn = (HttpURLConnection) tempUrl.openConnection();
            conn.connect();
            // An HTTP error status makes getInputStream throw, so the catch below leaves the tile
            // null.
            BufferedInputStream reader = new BufferedInputStream(conn.getInputStream());
            //ArcGIS Runtime SDK 需要以byte数据生成地图Tile，因此返回瓦片的原始字节数据
            ByteArrayOutputStream bops = new ByteArrayOutputStream();
            // Copies the body in 1024-byte chunks until read returns -1 at end of stream, so the
            // buffer ends up holding the whole response.
            while ((size = reader.read(temp)) > 0) {
                bops.write(temp, 0, size);
            }
            reader.close();
            conn.disconnect();
            data = bops.toByteArray();
            return data;
        } catch (Exception e) {
            // Any failure while connecting or reading is only printed; data is still null at that
            // point, so a partial array is never returned.
            e.printStackTrace();
        }
        return data;
    }

    private boolean isWifi() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null and the result is false; otherwise the result is
        // true only for the Wi-Fi type.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null ? ni.getType() == ConnectivityManager.TYPE_WIFI : false;
    }

    private double getFileSize(File file){
        // The byte count divided by 1024*1024 is formatted to two decimals and parsed back, so
        // 1572864 bytes gives 1.5, then "1.50", then 1.5.
        DecimalFormat df   = new DecimalFormat("#.00");
        double fileSize = 0;
        try {
            // A missing file, or any exception, leaves the size at 0.
            if (file.exists()) {
                FileInputStream fis = null;
                fis = new FileInputStream(file);
                fileSize= Double.valueOf(df.format((double)fis.available()/(double)(1024*1024)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileSize;
    }
}
