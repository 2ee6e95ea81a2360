/*
 * Exports pipe lines by delegating to PipeUniteExortUtil_zc.writeExcel; any exception is printed
 * and swallowed.
 */
package com.telviro.shucai.dataexport;

/**
 * 管线导出：当前工程的全部管线写入 excel 目录下的 "<工程名>_管线_<时间>.xls"（sheet 管线），
 * 列取自 Export<工程类型代码>Line，自定义属性放在最后。写法已在 PipeUniteExortUtil_zc.writeExcel 中，
 * 这里直接使用它。
 */
public class PipeLineExortUtil {

    public static void writeExcel() {
        try {
            PipeUniteExortUtil_zc.writeExcel();
        } catch (Exception e) {
            // 在后台线程上运行，异常不能抛出，否则导出进度框不会关闭
            e.printStackTrace();
        }
    }
}
