/*
 * Shared constants: preference keys, database and primary key names, attribute category labels,
 * overlay-point parameter keys, and fixed colors and sizes for drawing points, lines and text.
 * There is no behavior here. Strings used as storage keys must keep their exact value, since data
 * saved under an old key is not found under a new one.
 */
package com.telviro.shucai;

import android.graphics.Color;

public class ConstantProperty {

    /**
     * Primary key column name shared by code that reads and writes records by id.
     */
    public static final String PRIMARYKEY = "pid";

    public static final String projectDbName = "project.db";

    public static final String PIPE_FONT_SIZE = "pipe_font_size";

    public static final String SYSTEM_DIRECTOR = "system_director";

    public static final String BASE_MAP = "base_map";

    /**
     * Read by AppApplication.onCreate with a default of true; crash collection starts only after
     * this key is stored as false.
     */
    public static final String THE_FIRST_TIME = "the_first_time";

    public static final String PIPE_TYPE_POINT = "管点";

    public static final String PIPE_TYPE_LINE = "管线";

    public static final String PIPE_LINE_DATA = "hy_pipe_line_data";

    public static final String HX_USER_PROPERTIES = "hx_user_properties";

    public static final String PIPE_POINT_DATA = "hy_pipe_point_data";

    public static final String OVERLAYPOINT_VIRTUAL_HEAD = "XN";

    public static final String MAP_COORDINAGTE = "map_coordinagte";

    public static final String SCREEN_ALWAYS = "screen_always";

    /**
     * Colors are ARGB ints; VirtualColor parses its hex string once, when this class is first
     * loaded.
     */
    public static final int pointTextColor = Color.RED;

    public static final int VirtualColor = Color.parseColor("#4204FA");

    /**
     * These Chinese labels are compared as exact strings, so changing them breaks matching against
     * data that uses the old label.
     */
    public final static String PIPE_LINE_TEXTURE = "管线材质";

    public final static String PIPE_LINE_DIAMETER = "管线管径";

    public final static String PIPE_LINE_INBUILTTYPE = "管线埋设类型";

    public final static String PIPE_LINE_PRESURE = "管线压力";

    public final static String PIPE_POINT_MATERIAL = "管点井盖材质";

    public final static String PIPE_POINT_WELL_TYPE = "管点井盖类型";

    public final static String PIPE_POINT_FEATURE = "特征";

    public static final String PIPE_POINT_APPENDANT = "附属物";

    public static final String HX_USER_MESSAGE_ALERT = "测试通过";

    public static final String OVERLAYPOINT_PARAMS_NAME = "overlay_params_name";

    public static final String OVERLAYPOINT_PARAMS_TYPE = "overlaypoint_params_type";

    public static final String OVERLAYPOINT_PARAMS_RECEIVE = "overlaypoint_params_receive";

    public static final String OVERLAYPOINT_PARAMS_PID = "overlaypoint_params_pid";

    public static final String OVERLAYPOINT_PARAMS_TYPE_TEXT = "overlaypoint_params_type_text";

    public static final String OVERLAYPOINT_PARAMS_TYPE_VALUE = "overlaypoint_params_type_value";

    public static final String OVERLAYPOINT_PARAMS_LINE_SIGN = "overlaypoint_params_line_sign";

    public static final String OVERLAYPOINT_PARAMS_SORT = "overlaypoint_params_sort";

    public static final String splitTag = ":";

    public static final int pointSize = 8;

    public static final int textTitleSize = 10;

    public static final int lineSize = 1;

    public static final int lineTotalSize = 4;
}
