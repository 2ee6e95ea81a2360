/*
 * Builds and caches the option lists for dropdown (spinner) fields, each entry a SpinnerEntity
 * pairing a display label (key) with a stored value. initFromDefault clears the shared static map
 * and refills it with a yes/no list, a pipe-type list read through CaijiDao for the current
 * project's type code, and a series of fixed lists. get, getName and getValue fill the map lazily
 * when it is empty, then look up a list by lowercased key and translate between labels and values.
 * getIndex finds a value's position in a list so a spinner can preselect it. All state is static,
 * so every caller shares one map.
 */
package com.telviro.shucai.config;

import android.content.Context;
import android.text.TextUtils;

import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basemodel.spinner.SpinnerEntity;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.CaijiDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 下拉框数据获取器
 * <p>
 * 按键名（小写）缓存各下拉框的选项列表
 */

public class PullDownDataGetter {

    /**
     * Keys are stored in lowercase, and get lowercases the requested key, so lookups ignore case.
     * get hands back the stored list object itself, so a caller that modifies it changes what
     * later lookups see.
     */
    private static final HashMap<String, List<SpinnerEntity>> map = new HashMap<>();

    /**
     * Created on the first initFromDefault call. initPipeType dereferences it, so initPipeType
     * must only run after that creation step.
     */
    private static CaijiDao caijiDao = null;
    /**
     * Captured once when the class loads, but its engineerManagerEntity field is read each time
     * initPipeType runs. A project chosen later is therefore picked up on the next initFromDefault
     * call.
     */
    private static AppApplication appApplication = AppApplication.getInstance();

    public static void initFromDefault() {

        if (caijiDao == null) caijiDao = new CaijiDao();

        // Clearing first drops lists from an earlier project. For example, if no project is set
        // now, "gxlb" stays absent and get("gxlb") returns null.
        map.clear();

        // The "sf" list stores "0" for 否 and "1" for 是, so getName("sf", "1") returns "是".
        ArrayList<SpinnerEntity> spinnerEntities = new ArrayList<>();
        spinnerEntities.add(new SpinnerEntity("否", "0"));
        spinnerEntities.add(new SpinnerEntity("是", "1"));
        map.put("sf", spinnerEntities);

        // Method names do not always match their keys. checkJcjglx stores "jcjglx", initIsVirtual
        // stores "gdzl", initPslx stores "lx" and initWorkGroup stores "zyxz". Meanwhile pslx()
        // stores the separate "pslx" list.
        initPipeType();
        initTz();
        initFsw();
        initGxcl();
        initPslx();
        initIsVirtual();
        initMslx();
        initWorkGroup();
        initXx();
        checkJcjglx();
        wbjc();
        nbjc();
        jgcz();
        pslx();
        psh();
        dwz();
    }

    /* 所在位置分类 */
    public static void dwz() {
        // Each value equals its label, so getName and getValue return their input unchanged
        // whenever it is found.
        ArrayList<SpinnerEntity> spinnerEntities = new ArrayList<>();
        spinnerEntities.add(new SpinnerEntity("人行道", "人行道"));
        spinnerEntities.add(new SpinnerEntity("车行道", "车行道"));
        spinnerEntities.add(new SpinnerEntity("辅道", "辅道"));
        spinnerEntities.add(new SpinnerEntity("绿化", "绿化"));
        spinnerEntities.add(new SpinnerEntity("其他", "其他"));
        map.put("dwz".toLowerCase(), spinnerEntities);
    }

    /*排水户类型*/
    public static void psh() {
        ArrayList<SpinnerEntity> spinnerEntities = new ArrayList<>();
        // The "无" entry stores an empty string. getName returns null for an empty value before
        // searching, so it never yields "无", while getValue("psh", "无") returns "".
        spinnerEntities.add(new SpinnerEntity("无", ""));
        spinnerEntities.add(new SpinnerEntity("政府机关事业单位", "政府机关事业单位"));
        spinnerEntities.add(new SpinnerEntity("生产企业", "生产企业"));
        spinnerEntities.add(new SpinnerEntity("工业园", "工业园"));
        spinnerEntities.add(new SpinnerEntity("学校", "学校"));
        spinnerEntities.add(new SpinnerEntity("疗养院", "疗养院"));
        spinnerEntities.add(new SpinnerEntity("社区诊所", "社区诊所"));
        spinnerEntities.add(new SpinnerEntity("住宅小区", "住宅小区"));
        spinnerEntities.add(new SpinnerEntity("临街商户", "临街商户"));
        spinnerEntities.add(new SpinnerEntity("商业体", "商业体"));
        spinnerEntities.add(new SpinnerEntity("大型商场", "大型商场"));
        spinnerEntities.add(new SpinnerEntity("餐饮酒店", "餐饮酒店"));
        spinnerEntities.add(new SpinnerEntity("汽修及洗车店", "汽修及洗车店"));
        spinnerEntities.add(new SpinnerEntity("施工工地", "施工工地"));
        spinnerEntities.add(new SpinnerEntity("养殖场", "养殖场"));
        spinnerEntities.add(new SpinnerEntity("其他", "其他"));
        map.put("psh".toLowerCase(), spinnerEntities);
    }

    /* 排水类型 */
    public static void pslx() {
        ArrayList<SpinnerEntity> spinnerEntities = new ArrayList<>();
        // As in psh, "无" maps to an empty value, and every other label is stored as its own value.
        spinnerEntities.add(new SpinnerEntity("无", ""));
        spinnerEntities.add(new SpinnerEntity("生活污水", "生活污水"));
        spinnerEntities.add(new SpinnerEntity("餐饮污水", "餐饮污水"));
        spinnerEntities.add(new SpinnerEntity("工业污水", "工业污水"));
        spinnerEntities.add(new SpinnerEntity("医疗废水", "医疗废水"));
        spinnerEntities.add(new SpinnerEntity("养殖业", "养殖业"));
        spinnerEntities.add(new SpinnerEntity("其他", "其他"));

        map.put("pslx".toLowerCase(), spinnerEntities);
    }

    /* 井盖材质*/
    public static void jgcz() {
        ArrayList<SpinnerEntity> spinnerEntities = new ArrayList<>();
        // "无" stores an empty string, so an unset cover material reads back through getName as
        // null rather than "无".
        spinnerEntities.add(new SpinnerEntity("无", ""));
        spinnerEntities.add(new SpinnerEntity("金属", "金属"));
        spinnerEntities.add(new SpinnerEntity("铸铁", "铸铁"));
        spinnerEntities.add(new SpinnerEntity("砼", "砼"));
        spinnerEntities.add(new SpinnerEntity("塑料", "塑料"));

        map.put("jgcz".toLowerCase(), spinnerEntities);
    }

    /* 内部检查*/
    public static void nbjc() {
        ArrayList<SpinnerEntity> spinnerEntities = new ArrayList<>();
        // Codes run JN1 to JN12 in list order, so getIndex(get("nbjc"), "JN3") returns 2.
        spinnerEntities.add(new SpinnerEntity("链条或锁具", "JN1"));
        spinnerEntities.add(new SpinnerEntity("爬梯松动、锈蚀或缺损", "JN2"));
        spinnerEntities.add(new SpinnerEntity("井壁泥垢", "JN3"));
        spinnerEntities.add(new SpinnerEntity("井壁裂缝", "JN4"));
        spinnerEntities.add(new SpinnerEntity("井壁渗漏", "JN5"));
        spinnerEntities.add(new SpinnerEntity("抹面脱落", "JN6"));
        spinnerEntities.add(new SpinnerEntity("管口孔洞", "JN7"));
        spinnerEntities.add(new SpinnerEntity("流槽破损", "JN8"));
        spinnerEntities.add(new SpinnerEntity("井底积泥、杂物", "JN9"));
        spinnerEntities.add(new SpinnerEntity("水流不畅", "JN10"));
        spinnerEntities.add(new SpinnerEntity("浮渣", "JN11"));
        spinnerEntities.add(new SpinnerEntity("其他", "JN12"));

        map.put("nbjc".toLowerCase(), spinnerEntities);
    }

    /* 外部检查*/
    public static void wbjc() {
        ArrayList<SpinnerEntity> spinnerEntities = new ArrayList<>();
        // Codes run JW1 to JW12 in list order, so getName("wbjc", "JW2") returns "井盖丢失".
        spinnerEntities.add(new SpinnerEntity("井盖埋没", "JW1"));
        spinnerEntities.add(new SpinnerEntity("井盖丢失", "JW2"));
        spinnerEntities.add(new SpinnerEntity("井盖破损", "JW3"));
        spinnerEntities.add(new SpinnerEntity("井框破损", "JW4"));
        spinnerEntities.add(new SpinnerEntity("盖框间隙", "JW5"));
        spinnerEntities.add(new SpinnerEntity("盖框高差", "JW6"));
        spinnerEntities.add(new SpinnerEntity("盖框突出或凹陷", "JW7"));
        spinnerEntities.add(new SpinnerEntity("跳动和声响", "JW8"));
        spinnerEntities.add(new SpinnerEntity("周边路面破损、沉降", "JW9"));
        spinnerEntities.add(new SpinnerEntity("井盖标示错误", "JW10"));
        spinnerEntities.add(new SpinnerEntity("道路上的井室盖是否为重型井盖", "JW11"));
        spinnerEntities.add(new SpinnerEntity("其他", "JW12"));

        map.put("wbjc".toLowerCase(), spinnerEntities);
    }


    /* 井盖类型*/
    public static void checkJcjglx() {
        ArrayList<SpinnerEntity> spinnerEntities = new ArrayList<>();
        // The first entry stores an empty value, like the other "无" lists.
        spinnerEntities.add(new SpinnerEntity("无", ""));
        spinnerEntities.add(new SpinnerEntity("一代井盖", "一代井盖"));
        spinnerEntities.add(new SpinnerEntity("二代井盖", "二代井盖"));
        spinnerEntities.add(new SpinnerEntity("水泥井盖", "水泥井盖"));


        map.put("jcjglx".toLowerCase(), spinnerEntities);
    }

    private static void initIsVirtual() {
        // Stored under "gdzl": "实点" maps to "0" and "虚点" maps to "1".
        ArrayList<SpinnerEntity> spinnerEntities = new ArrayList<>();
        spinnerEntities.add(new SpinnerEntity("实点", "0"));
        spinnerEntities.add(new SpinnerEntity("虚点", "1"));

        map.put("gdzl".toLowerCase(), spinnerEntities);
    }

    private static void initTz() {
        ArrayList<SpinnerEntity> spinnerEntities = new ArrayList<>();
        // Unlike the "无" entries elsewhere, this "请选择" placeholder stores the non-empty value "无".
        // As a result, getName("tz", "无") returns "请选择".
        spinnerEntities.add(new SpinnerEntity("请选择", "无"));
        spinnerEntities.add(new SpinnerEntity("转折点", "转折点"));
        spinnerEntities.add(new SpinnerEntity("变径", "变径"));
        spinnerEntities.add(new SpinnerEntity("探测点", "探测点"));
        spinnerEntities.add(new SpinnerEntity("非普查区", "非普查区"));
        spinnerEntities.add(new SpinnerEntity("预留口", "预留口"));
        spinnerEntities.add(new SpinnerEntity("三通", "三通"));
        spinnerEntities.add(new SpinnerEntity("四通", "四通"));
        spinnerEntities.add(new SpinnerEntity("多通", "多通"));
        spinnerEntities.add(new SpinnerEntity("手动输入", "手动输入"));
        map.put("tz".toLowerCase(), spinnerEntities);
    }

    private static void initFsw() {
        ArrayList<SpinnerEntity> spinnerEntities = new ArrayList<>();
        // The "请选择" placeholder stores "无", so getIndex on a record holding "无" selects position
        // 0.
        spinnerEntities.add(new SpinnerEntity("请选择", "无"));
        spinnerEntities.add(new SpinnerEntity("检修井", "检修井"));
        spinnerEntities.add(new SpinnerEntity("雨水箅", "雨水箅"));
        spinnerEntities.add(new SpinnerEntity("进水口", "进水口"));
        spinnerEntities.add(new SpinnerEntity("出水口", "出水口"));
        spinnerEntities.add(new SpinnerEntity("雨水井", "雨水井"));
        spinnerEntities.add(new SpinnerEntity("泵站", "泵站"));
        spinnerEntities.add(new SpinnerEntity("溢流井", "溢流井"));
        spinnerEntities.add(new SpinnerEntity("检查井", "检查井"));
        spinnerEntities.add(new SpinnerEntity("立管", "立管"));
        spinnerEntities.add(new SpinnerEntity("化粪池", "化粪池"));
        spinnerEntities.add(new SpinnerEntity("隔油池", "隔油池"));
        spinnerEntities.add(new SpinnerEntity("手动输入", "手动输入"));
        map.put("fsw".toLowerCase(), spinnerEntities);
    }

    private static void initGxcl() {
        ArrayList<SpinnerEntity> spinnerEntities = new ArrayList<>();
        // Same placeholder rule as the other "请选择" lists. Every material's value equals its label.
        spinnerEntities.add(new SpinnerEntity("请选择", "无"));
        spinnerEntities.add(new SpinnerEntity("砼", "砼"));
        spinnerEntities.add(new SpinnerEntity("PE", "PE"));
        spinnerEntities.add(new SpinnerEntity("PVC", "PVC"));
        spinnerEntities.add(new SpinnerEntity("塑料", "塑料"));
        spinnerEntities.add(new SpinnerEntity("塑胶", "塑胶"));
        spinnerEntities.add(new SpinnerEntity("PE波纹管", "PE波纹管"));
        spinnerEntities.add(new SpinnerEntity("砖", "砖"));
        spinnerEntities.add(new SpinnerEntity("砖石", "砖石"));
        spinnerEntities.add(new SpinnerEntity("石", "石"));
        spinnerEntities.add(new SpinnerEntity("铸铁", "铸铁"));
        spinnerEntities.add(new SpinnerEntity("铁", "铁"));
        spinnerEntities.add(new SpinnerEntity("铜", "铜"));
        spinnerEntities.add(new SpinnerEntity("球墨铸铁", "球墨铸铁"));
        spinnerEntities.add(new SpinnerEntity("钢", "钢"));
        spinnerEntities.add(new SpinnerEntity("玻璃钢", "玻璃钢"));
        spinnerEntities.add(new SpinnerEntity("钢筋混泥土", "钢筋混泥土"));
        spinnerEntities.add(new SpinnerEntity("石棉", "石棉"));
        spinnerEntities.add(new SpinnerEntity("陶瓷", "陶瓷"));
        spinnerEntities.add(new SpinnerEntity("陶土", "陶土"));
        spinnerEntities.add(new SpinnerEntity("HDPE", "HDPE"));
        spinnerEntities.add(new SpinnerEntity("钢芯铝绞线", "钢芯铝绞线"));
        spinnerEntities.add(new SpinnerEntity("热镀锌钢", "热镀锌钢"));
        spinnerEntities.add(new SpinnerEntity("光纤", "光纤"));
        spinnerEntities.add(new SpinnerEntity("手动输入", "手动输入"));
        map.put("gxcl".toLowerCase(), spinnerEntities);
    }

    private static void initMslx() {
        ArrayList<SpinnerEntity> spinnerEntities = new ArrayList<>();
        // Same placeholder rule, with "请选择" storing "无" at position 0.
        spinnerEntities.add(new SpinnerEntity("请选择", "无"));
        spinnerEntities.add(new SpinnerEntity("直埋", "直埋"));
        spinnerEntities.add(new SpinnerEntity("矩形管沟", "矩形管沟"));
        spinnerEntities.add(new SpinnerEntity("拱形管沟", "拱形管沟"));
        spinnerEntities.add(new SpinnerEntity("管块", "管块"));
        spinnerEntities.add(new SpinnerEntity("管埋", "管埋"));
        spinnerEntities.add(new SpinnerEntity("架空", "架空"));
        spinnerEntities.add(new SpinnerEntity("方沟", "方沟"));
        spinnerEntities.add(new SpinnerEntity("手动输入", "手动输入"));
        map.put("mslx".toLowerCase(), spinnerEntities);
    }

    private static void initXx() {
        ArrayList<SpinnerEntity> spinnerEntities = new ArrayList<>();
        // Position 0 is the "请选择" placeholder storing "无"; the remaining labels are stored as
        // themselves.
        spinnerEntities.add(new SpinnerEntity("请选择", "无"));
        spinnerEntities.add(new SpinnerEntity("非空管", "非空管"));
        spinnerEntities.add(new SpinnerEntity("空管", "空管"));
        spinnerEntities.add(new SpinnerEntity("井内连线", "井内连线"));
        spinnerEntities.add(new SpinnerEntity("架空", "架空"));
        map.put("xx".toLowerCase(), spinnerEntities);
    }

    private static void initPslx() {
        ArrayList<SpinnerEntity> spinnerEntities = new ArrayList<>();
        // Both labels and values are "0" and "1". The list lives under "lx" and is separate from
        // the "pslx" list built by pslx().
        spinnerEntities.add(new SpinnerEntity("0", "0"));
        spinnerEntities.add(new SpinnerEntity("1", "1"));
        map.put("lx".toLowerCase(), spinnerEntities);
    }

    private static void initWorkGroup() {
        ArrayList<SpinnerEntity> spinnerEntities = new ArrayList<>();
        // Labels "1组" to "11组" store "1" to "11". For example, getName("zyxz", "3") returns "3组",
        // and getIndex(list, "11") returns 10.
        spinnerEntities.add(new SpinnerEntity("1组", "1"));
        spinnerEntities.add(new SpinnerEntity("2组", "2"));
        spinnerEntities.add(new SpinnerEntity("3组", "3"));
        spinnerEntities.add(new SpinnerEntity("4组", "4"));
        spinnerEntities.add(new SpinnerEntity("5组", "5"));
        spinnerEntities.add(new SpinnerEntity("6组", "6"));
        spinnerEntities.add(new SpinnerEntity("7组", "7"));
        spinnerEntities.add(new SpinnerEntity("8组", "8"));
        spinnerEntities.add(new SpinnerEntity("9组", "9"));
        spinnerEntities.add(new SpinnerEntity("10组", "10"));
        spinnerEntities.add(new SpinnerEntity("11组", "11"));

        map.put("zyxz".toLowerCase(), spinnerEntities);
    }

    private static void initPipeType() {
        EngineerManagerEntity engineerManagerEntity = appApplication.engineerManagerEntity;
        // With no current project this returns without storing "gxlb", so get("gxlb") yields null
        // until initFromDefault runs again after a project is set.
        if (engineerManagerEntity == null) return;
        // Entries follow the order the DAO returns, mapping each type's name to the label and its
        // code to the value.
        List<PipeLineTypeEntity> list = caijiDao.getPipeLineTypeSmallList(engineerManagerEntity.getProjectTypeCode());

        ArrayList<SpinnerEntity> spinnerEntities = new ArrayList<>();
        for (PipeLineTypeEntity pipeLineTypeEntity : list) {
            spinnerEntities.add(new SpinnerEntity(pipeLineTypeEntity.getTypeName(),
                    pipeLineTypeEntity.getTypeCode()));
        }

        // The literal key is already lowercase, so get("GXLB") still finds it.
        map.put("gxlb", spinnerEntities);
    }

    /**
     * 网络获取暂未实现，始终返回 false
     */
    private static boolean initFromNet(Context context) {

        return false;
    }


    /**
     * Unlike the other members this is an instance method, though it only touches static state.
     * Because initFromNet returns false, each call rebuilds the map through initFromDefault.
     */
    public void init(Context context) {

        // The empty statement makes the true branch do nothing. Only the else branch does work.
        if (initFromNet(context)) ;
        else {
            initFromDefault();
        }
    }

    /**
     * The map is filled only when completely empty. Since "sf" is always stored, a missing "gxlb"
     * is not retried here. The key must be non-null because it is lowercased, and an unknown key
     * returns null.
     */
    public static List<SpinnerEntity> get(String key) {

        if (map.size() < 1) initFromDefault();

        return map.get(key.toLowerCase());
    }

    /**
     * Maps a stored value back to its label. A null or empty value, an unknown key or an unmatched
     * value all give null, and the first matching entry wins.
     */
    public static String getName(String key, String value) {

        if (map.size() < 1) initFromDefault();
        if (TextUtils.isEmpty(value)) return null;

        // get repeats the lazy fill, so the map is filled by this point even though the check
        // above ran first.
        List<SpinnerEntity> entities = get(key);
        if (entities == null || entities.isEmpty()) {
            return null;
        }

        for (SpinnerEntity entity : entities) {
            if (value.equals(entity.value)) {
                return entity.key;
            }
        }

        return null;
    }

    /**
     * The inverse of getName, mapping a label to its stored value. For example, getValue("sf",
     * "否") returns "0". An empty label or no match returns null.
     */
    public static String getValue(String key, String name) {

        if (TextUtils.isEmpty(name)) return null;

        // get fills an empty map here, so unlike getName this method needs no separate check
        // beforehand.
        List<SpinnerEntity> entities = get(key);
        if (entities == null || entities.isEmpty()) {
            return null;
        }

        for (SpinnerEntity entity : entities) {
            if (name.equals(entity.key)) {
                return entity.value;
            }
        }

        return null;
    }


    /**
     * Scans by value and returns the first matching position. The list must not be null.
     */
    public static int getIndex(List<SpinnerEntity> list, String value) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).value.equals(value)) {
                return i;
            }
        }
        // An unmatched value, a null value or an empty list all return 0. This is the same as the
        // first entry, which in many lists is the "请选择" or "无" placeholder.
        return 0;
    }

}
