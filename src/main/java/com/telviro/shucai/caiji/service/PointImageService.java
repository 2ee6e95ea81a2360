/*
 * Builds map-symbol bitmaps from drawable resources: rotated, tinted arrows that show a pipe
 * line's direction, and tinted or plain icons for pipe points. On the arrow path, rotateBitmap
 * orders the two endpoints by a direction flag and measures the line's angle with _getAngleArrow.
 * It then tints the arrow drawable in the pipe type's color and rotates it. On the point path,
 * getPointImageName maps a point type name to a drawable name, getType may override that name for
 * the pipe category, and drawableToBitmap rasterises the tinted drawable. Results go into two
 * static maps that are shared across the process.
 */
package com.telviro.shucai.caiji.service;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.hyzn.hypipeline.R;
import com.telviro.arcgis.util.CalculationLogLatDistance;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.util.ToolsUtil;

import java.util.HashMap;
import java.util.Map;

public class PointImageService {
    /**
     * Static cache of point bitmaps keyed by strings. The four-argument getPointImageName stores
     * entries under filePrefix + typeName + color. The three-argument overload both reads and
     * stores entries under the bare resource name.
     */
    public static Map<String, Bitmap> bitmapList = new HashMap<>();
    /**
     * Static cache of rotated arrow bitmaps, keyed by the arrow angle plus the packed ARGB color,
     * as computed in rotateBitmap.
     */
    public static Map<Integer, Bitmap> rotateBitmapList = new HashMap<>();

    /**
     * Returns an arrow bitmap pointing from one endpoint to the other, tinted with
     * pipeTypeEntity's color. pipeTypeEntity and context must be non-null. A cached bitmap is
     * returned when the same angle and color key was built before.
     */
    public static Bitmap rotateBitmap(PipePointEntity fmPt, PipePointEntity toPt, String dkdd, PipeLineTypeEntity pipeTypeEntity, Context context) {
        // When dkdd is "1", fmPt and toPt keep their order. Any other value, null included, swaps
        // them so the arrow points the opposite way.
        if (!"1".equals(dkdd)) {
            PipePointEntity tempPt = fmPt;
            fmPt = toPt;
            toPt = tempPt;
        }
        // An empty color code falls back to black. Color.parseColor still throws
        // IllegalArgumentException for a non-empty code it cannot parse.
        String colorCode = pipeTypeEntity.getColorCode16();
        if (ToolsUtil.isEmpty(colorCode)) {
            colorCode = "#000000";
        }
        int color = Color.parseColor(colorCode);
        // The +90 offsets the angle measured by _getAngleArrow before rotating the arrow drawable.
        // For example, from (0,0) to (1,1), _getAngleArrow gives -45, so the rotation is 45. If
        // both points coincide the angle is NaN, its intValue is 0, and the rotation becomes 90.
        int angleArrow = _getAngleArrow(fmPt, toPt).intValue() + 90;
        // The key is the sum of the angle and the packed color. With black (0xFF000000, which is
        // -16777216) and angle 45, the key is -16777171.
        int hashKey = angleArrow + color;
        if (rotateBitmapList.containsKey(hashKey)) {
            return rotateBitmapList.get(hashKey);
        }
        Resources resources = context.getResources();
        // mutate() gives this drawable its own state, so the color filter does not tint other
        // users of the same resource. SRC_ATOP replaces the color of the opaque pixels and leaves
        // transparent ones transparent.
        Drawable drawable = resources.getDrawable(R.drawable.jiantou_bottom).mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        Bitmap bitmap = drawableToBitmap(drawable);
        // The tinted, unrotated bitmap is rasterised first and then rotated through ToolsUtil.
        // Only the rotated result goes into the cache.
        Bitmap rotateBitmap = ToolsUtil.rotateBitemp(bitmap, angleArrow);
        rotateBitmapList.put(hashKey, rotateBitmap);
        return rotateBitmap;
    }

    /**
     * Adjusts the azimuth from CalculationLogLatDistance according to the angle between the
     * points. If the angle lies strictly between 270 and 360, the result is 180 minus the azimuth.
     * If it lies strictly between 180 and 270, the result is -(180 - |azimuth|). Otherwise,
     * including angles of exactly 180, 270 or 360, the azimuth is returned unchanged.
     */
    private static double caculatePoint(PipePointEntity fmPt, PipePointEntity toPt) {
        double GetAzimuth = CalculationLogLatDistance.GetAzimuth(fmPt.getX(), fmPt.getY(), toPt.getX(), toPt.getY());
        double angle = CalculationLogLatDistance.getAngle(fmPt.getX(), fmPt.getY(), toPt.getX(), toPt.getY());
        if (angle > 270 && angle < 360) {
            GetAzimuth = 180 - GetAzimuth;
        } else if (angle < 270 && angle > 180) {
            GetAzimuth = -(180 - Math.abs(GetAzimuth));
        }
        return GetAzimuth;
    }

    /**
     * Returns the line's angle in degrees from a quadrant-corrected arcsine, with results ranging
     * from -90 up to 270. Both entities must be non-null.
     */
    public static Double _getAngleArrow(PipePointEntity pipePointEntity1, PipePointEntity pipePointEntity2) {
        double sx = pipePointEntity1.getX();
        double sy = pipePointEntity1.getY();
        double ex = pipePointEntity2.getX();
        double ey = pipePointEntity2.getY();
        double dx = Math.abs(sx - ex);
        double dy = Math.abs(sy - ey);
        double hypotenuse = Math.sqrt(dx * dx + dy * dy);
        // a is the acute angle to the x axis, from 0 to 90. For dx=3, dy=4 the hypotenuse is 5 and
        // a = asin(0.8) ≈ 53.13. Equal points give 0/0, so a becomes NaN.
        double a = Math.asin(dy / hypotenuse) / Math.PI * 180;
        // The quadrant is chosen from the raw coordinates. Going left to right, an end point with
        // a greater or equal y gives -a and a lower one gives a. Going right to left, the result
        // is 180 + a or 180 - a. For example, from (1,0) to (0,1) the result is 180 + 45 = 225.
        if (pipePointEntity1.getX() <= pipePointEntity2.getX()) {
            if (sy <= ey)
                return -1 * a;
            else
                return a;
        } else {
            if (sy <= ey)
                return 180.0 + a;
            else
                return 180.0 - a;
        }
    }

    /**
     * Returns a point-type icon tinted with pipeTypeEntity's color, or black when the entity is
     * null. It returns null when no drawable matches the chosen name. A non-null entity must carry
     * a color code that Color.parseColor accepts, otherwise that call throws.
     */
    public static Bitmap getPointImageName(String filePrefix, String typeName, Context context, PipeLineTypeEntity pipeTypeEntity) {
        int color = Color.parseColor("#000000");
        if (pipeTypeEntity != null) {
            String colorCode = pipeTypeEntity.getColorCode16();
            color = Color.parseColor(colorCode);
        }
        String res_name = "";
        // An empty type name leaves res_name empty. Unless getType yields a name, the identifier
        // lookup then finds nothing and the method returns null.
        if (ToolsUtil.isEmpty(typeName)) {

        } else if ("泵站".equals(typeName)) {
            res_name = "bengzhan";
        } else if ("变径点".equals(typeName) || typeName.startsWith("变径") || "变孔".equals(typeName) || typeName.contains("变孔")) {
            res_name = "bianjing";
        } else if ("变压器".equals(typeName) || typeName.contains("变压器")) {
            res_name = "bianyaqi";
        } else if ("出地".equals(typeName) || typeName.contains("出地") || "出入地".equals(typeName) || typeName.contains("出入地")) {
            res_name = "chudi";
        } else if ("出水口".equals(typeName) || typeName.contains("出水口")) {
            res_name = "chushuikou";
        } else if ("地灯".equals(typeName) || typeName.contains("地灯")) {
            res_name = "dideng";
        } else if ("地面阀门".equals(typeName) || typeName.contains("地面阀门")) {
            res_name = "dimianfamen";
        } else if ("电话亭".equals(typeName) || typeName.contains("电话亭")) {
            res_name = "dianhuating";
        } else if ("堵头".equals(typeName) || typeName.contains("堵头")) {
            res_name = "dutou";
        } else if ("阀门井".equals(typeName) || typeName.contains("阀门井")) {
            res_name = "famenjing";
        } else if ("阀门".equals(typeName) || typeName.contains("阀门")) {
            res_name = "famen";
        } else if ("放水口".equals(typeName) || typeName.contains("放水口")) {
            res_name = "fangshuikou";
        } else if ("非普查区".equals(typeName) || typeName.startsWith("非普查")) {
            res_name = "feipuchaqu";
        } else if ("高程点".equals(typeName) || typeName.contains("高程点")) {
            res_name = "gaochengdian";
        } else if ("高压线塔架".equals(typeName) || typeName.contains("高压线塔架")) {
            res_name = "gaoyaxiantajia";
        } else if ("管帽".equals(typeName) || typeName.contains("管帽")) {
            res_name = "guanmao";
        } else if ("化粪池".equals(typeName) || typeName.startsWith("化粪池")) {
            res_name = "huafenchi";
        } else if ("监控器".equals(typeName) || typeName.contains("监控器")) {
            res_name = "jiankongqi";
        } else if ("检查井".equals(typeName) || typeName.contains("检查井")) {
            res_name = "jianchajing";
        } else if ("检修井".equals(typeName) || typeName.contains("检修井")) {
            res_name = "jianxiujing";
        } else if ("交通信号灯".equals(typeName) || typeName.contains("交通信号灯")) {
            res_name = "jiaotongxinhaodeng";
        } else if ("接线箱".equals(typeName) || typeName.contains("接线箱")) {
            res_name = "jiexianxiang";
        } else if ("进水口".equals(typeName) || typeName.contains("进水口")) {
            res_name = "jinshuikou";
        } else if ("控制柜".equals(typeName) || typeName.contains("控制柜")) {
            res_name = "kongzhigui";
        } else if ("立管".equals(typeName) || typeName.contains("立管")) {
            res_name = "liguan";
        } else if ("连接暗井".equals(typeName) || typeName.contains("连接暗井")) {
            res_name = "lianjieanjing";
        } else if ("路灯杆".equals(typeName) || typeName.contains("路灯杆")) {
            res_name = "ludenggan";
        } else if ("路灯".equals(typeName) || typeName.contains("路灯")) {
            res_name = "ludeng";
        } else if ("凝水缸".equals(typeName) || typeName.contains("凝水缸")) {
            res_name = "ningshuigang";
        } else if ("排气阀井".equals(typeName) || typeName.contains("排气阀井")) {
            res_name = "paiqifajing";
        } else if ("排气阀".equals(typeName) || typeName.contains("排气阀")) {
            res_name = "paiqifa";
        } else if ("排水阀".equals(typeName) || typeName.contains("排水阀")) {
            res_name = "paishuifa";
        } else if ("\u6392\u6c34\u7a96\u4e95".equals(typeName) || typeName.contains("\u6392\u6c34\u7a96\u4e95")) {
            res_name = "paishuiyinjing";
        } else if ("配电房".equals(typeName) || typeName.contains("配电房")) {
            res_name = "peidianfang";
        } else if ("入孔".equals(typeName) || typeName.contains("入孔")) {
            res_name = "rukong";
        } else if ("上杆".equals(typeName) || typeName.contains("上杆")) {
            res_name = "shanggan";
        } else if ("摄像头".equals(typeName) || typeName.contains("摄像头")) {
            res_name = "shexiangtou";
        } else if ("\u77f3\u6cb9\u7a96\u4e95".equals(typeName) || typeName.contains("\u77f3\u6cb9\u7a96\u4e95")) {
            res_name = "shiyouyinjing";
        } else if ("手孔".equals(typeName) || typeName.contains("手孔")) {
            res_name = "shoukong";
        } else if ("水表井".equals(typeName) || typeName.contains("水表井")) {
            res_name = "shuibiaojing";
        } else if ("水表".equals(typeName) || typeName.contains("水表")) {
            res_name = "shuibiao";
        } else if ("探测点".equals(typeName) || typeName.contains("探测点")) {
            res_name = "tancedian";
        } else if ("调压箱".equals(typeName) || typeName.contains("调压箱")) {
            res_name = "tiaoyaxiang";
        } else if ("调压站".equals(typeName) || typeName.contains("调压站")) {
            res_name = "tiaoyazhan";
        } else if ("未知井".equals(typeName) || typeName.contains("未知井")) {
            res_name = "weizhijing";
        } else if ("污篦".equals(typeName) || typeName.contains("污篦")) {
            res_name = "wubi";
        } else if ("污水篦".equals(typeName) || typeName.contains("污水篦")) {
            res_name = "wushuibi";
        } else if ("污水井".equals(typeName) || typeName.contains("污水井")) {
            res_name = "yinjing_2";
        } else if ("消防栓".equals(typeName) || typeName.contains("消防栓")) {
            res_name = "xiaofangshuan";
        } else if ("信号灯".equals(typeName) || typeName.contains("信号灯")) {
            res_name = "xinhaodeng";
        } else if ("\u7a96\u4e95".equals(typeName) || "窨井".equals(typeName)) {
            res_name = "yinjing";
        } else if ("压力表".equals(typeName) || typeName.contains("压力表")) {
            res_name = "yalibiao";
        } else if ("雨水篦".equals(typeName) || typeName.contains("雨水篦")) {
            res_name = "wushuibi";
        } else if ("雨水井".equals(typeName) || typeName.contains("雨水井")) {
            res_name = "yushuijing";
        } else if ("预留口".equals(typeName) || typeName.contains("预留口")) {
            res_name = "yuliukou";
        } else if ("溢流井".equals(typeName) || typeName.contains("溢流井")) {
            res_name = "yiliujing";
        } else {
            // A name that matches no branch is used as the drawable name itself, so it resolves
            // only if a drawable with exactly that name exists.
            res_name = typeName;
        }
        // A category-specific name from getType takes priority over the generic one. For example,
        // a pipe type with preTypeCode "JS" and a name containing "阀门井" resolves to js_famenjing
        // instead of famenjing.
        String type = getType(pipeTypeEntity, typeName);
        if (ToolsUtil.isEmpty(type)) {
            type = res_name;
        }
        if (ToolsUtil.isEmpty(type)) {
            type = "";
        }
        res_name = type;
        // getIdentifier returns 0 when no drawable of this name exists in the app package, and
        // that case is answered with null.
        int resId = context.getResources().getIdentifier(res_name, "drawable", context.getPackageName());
        if (resId == 0) {
            return null;
        }

        Resources resources = context.getResources();
        Drawable drawable = resources.getDrawable(resId).mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        Bitmap bitmap = drawableToBitmap(drawable);
        // The tinted bitmap is stored under filePrefix + typeName + color, so the same name in two
        // colors gets two entries.
        bitmapList.put(filePrefix + typeName + color, bitmap);
        return bitmap;
    }

    /**
     * Maps a type name to a drawable name specific to the pipe category in preTypeCode. It returns
     * null when the entity is null, the name is empty, the code is not one of JS, RQ, GY, DL or
     * TX, or no substring matches. Within each category the first contains() test that matches
     * wins, so "阀门井" is checked ahead of the shorter "阀门".
     */
    private static String getType(PipeLineTypeEntity pipeTypeEntity, String typeName) {
        if (pipeTypeEntity == null) {
            return null;
        }
        String preTypeCode = pipeTypeEntity.getPreTypeCode();
        String rtnType = null;
        if (ToolsUtil.isEmpty(typeName)) {
            return null;
        }
        if ("JS".equals(preTypeCode)) {
            if (typeName.contains("阀门井")) {
                rtnType = "js_famenjing";
            } else if (typeName.contains("泵站")) {
                rtnType = "js_bengzhan";
            } else if (typeName.contains("出水口")) {
                rtnType = "js_chushuikou";
            } else if (typeName.contains("阀门")) {
                rtnType = "js_dimianfamen";
            } else if (typeName.contains("消防栓")) {
                rtnType = "js_xiaofangshuan";
            } else if (typeName.contains("窨井")) {
                rtnType = "js_jiaojing";
            } else if (typeName.contains("消火栓")) {
                rtnType = "js_xiaohuoshuan";
            }
        } else if ("RQ".equals(preTypeCode)) {
            if (typeName.contains("阀门井")) {
                rtnType = "rq_famenjing";
            } else if (typeName.contains("阀门")) {
                rtnType = "rq_famen";
            } else if (typeName.contains("出地")) {
                rtnType = "rq_chudi";
            }
        } else if ("GY".equals(preTypeCode)) {
            if (typeName.contains("检修井") || typeName.contains("窨井")) {
                rtnType = "gy_jianxiujing";
            }
        } else if ("DL".equals(preTypeCode)) {
            if (typeName.contains("人孔")) {
                rtnType = "dl_renkong";
            }
        } else if ("TX".equals(preTypeCode)) {
            if (typeName.contains("人孔")) {
                rtnType = "tx_renkong";
            }
        }


        return rtnType;
    }

    /**
     * Returns an untinted icon whose drawable name is the lowercased filePrefix, an underscore,
     * and a suffix picked by an exact typeName match. filePrefix must be non-null. An unmatched
     * typeName leaves only the prefix and underscore, for example "ys_", which usually resolves to
     * no drawable and so returns null.
     */
    public static Bitmap getPointImageName(String filePrefix, String typeName, Context context) {
        String res_name;
        Resources resources = context.getResources();
        res_name = filePrefix.toLowerCase() + "_";
        res_name.toLowerCase();
        if ("检修井".equals(typeName)) {
            res_name = res_name + "jianchajing";
        } else if ("\u96e8\u6c34\u7b85".equals(typeName)) {
            res_name = res_name + "wubi";
        } else if ("进水口".equals(typeName)) {
            res_name = res_name + "jinshuikou";
        } else if ("出水口".equals(typeName)) {
            res_name = res_name + "chushuikou";
        } else if ("\u6392\u6c34\u7a96\u4e95".equals(typeName)) {
            res_name = res_name + "jianchajing";
        } else if ("雨水井".equals(typeName)) {
            res_name = res_name + "paishuijiaojing";
        } else if ("泵站".equals(typeName)) {
            res_name = res_name + "bengzhan";
        } else if ("溢流井".equals(typeName)) {
            res_name = res_name + "yushuijing";
        } else if ("检查井".equals(typeName)) {
            res_name = res_name + "jianchajing";
        } else if ("立管".equals(typeName)) {
            res_name = res_name + "shanggan";
        } else if ("化粪池".equals(typeName)) {
            res_name = res_name + "bengzhan";
        }
        // The cache is checked after the name is built, so every type name that maps to the same
        // drawable shares one bitmap.
        if (bitmapList.containsKey(res_name)) {
            return bitmapList.get(res_name);
        }
        int resId = resources.getIdentifier(res_name, "drawable", context.getPackageName());
        if (resId == 0) {
            return null;
        }
        // The resource is decoded as-is with no color filter, unlike the four-argument overload.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        bitmapList.put(res_name, bitmap);
        return bitmap;
    }

    /**
     * 将Drawable的图片绘制到Canvas上，然后返回一个新建的Bitmap
     *
     * @param drawable the drawable
     * @return the bitmap
     */
    public static Bitmap drawableToBitmap(final Drawable drawable) {
        // Intrinsic sizes decide the bitmap's size. A drawable without one reports -1, and
        // Bitmap.createBitmap throws IllegalArgumentException for a width or height of zero or
        // less.
        final int width = drawable.getIntrinsicWidth();
        final int height = drawable.getIntrinsicHeight();
        // Without bounds, draw() has no area to paint into, so the bitmap would stay blank.
        drawable.setBounds(0, 0, width, height);
        // 通过drawable.getOpacity() 判断是不是透明背景的图片
        // 创建bitmap(注意bitmap的宽高一定要跟BitmapDrawable的宽高保持一致，否则得到的bitmap宽高会与BitmapDrawable有差别)
        final Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() == PixelFormat.OPAQUE ? Bitmap.Config.RGB_565
                        : Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns a new ARGB_8888 copy of bitmap in which every pixel exactly equal to oldColor
     * becomes newColor, and leaves the source bitmap unchanged.
     */
    public static Bitmap replaceBitmapColor(Bitmap bitmap, int oldColor, int newColor) {
        // 创建一个可变的位图对象用于修改
        Bitmap mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int width = mutableBitmap.getWidth();
        int height = mutableBitmap.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The comparison covers all 32 bits, alpha included. Given oldColor 0xFF000000,
                // only fully opaque black is replaced, while half-transparent black (0x80000000)
                // is kept.
                if (mutableBitmap.getPixel(x, y) == oldColor) {
                    mutableBitmap.setPixel(x, y, newColor);
                }
            }
        }
        return mutableBitmap;
    }
}
