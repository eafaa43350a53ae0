/*
 * Holds an import error code together with the string parameters used to fill in its localized
 * message. Collectors build it through the create factories, then read the code and the parameters
 * to look up the text. Equality and hashing cover both the code and the parameter list, so two
 * beans with the same code and the same parameters in the same order are equal.
 */
package com.fr.plugin.excel.engine.importer.collect.error;

import com.fr.plugin.excel.base.error.ExcelImportingErrorCode;
import com.fr.stable.ArrayUtils;
import com.fr.stable.AssistUtils;

import java.util.List;

/**
 * ExcelImportingErrorCode及其提示参数
 *
 */
public class ImportErrorCodeBean {

    private ExcelImportingErrorCode code;
    private List<String> params;

    public ImportErrorCodeBean(ExcelImportingErrorCode code, String[] params) {

        this.code = code;
        this.params = ArrayUtils.toList(params);
    }

    public static ImportErrorCodeBean create(ExcelImportingErrorCode code) {

        return new ImportErrorCodeBean(code, null);
    }

    public static ImportErrorCodeBean create(ExcelImportingErrorCode code, String ...params) {

        return new ImportErrorCodeBean(code, params);
    }



    /**
     * 获取导入错误码
     *
     * @return 错误码
     */
    public ExcelImportingErrorCode getCode() {
        return code;
    }

    /**
     * 设置导入错误码
     *
     * @param errorCode 错误码
     */
    public void setCode(ExcelImportingErrorCode errorCode) {
        this.code = errorCode;
    }

    /**
     * 获取提示消息参数
     *
     * @return 参数数组
     */
    public String[] getParams() {
        return params.toArray(new String[]{});
    }

    public List<String> getParamList() {
        return params;
    }

    /**
     * With no parameter list yet, the given list is adopted as the same object, so later additions
     * also change the caller's list; otherwise its items are appended in order.
     */
    public void addAllParam(List<String> otherParams) {

        if (params == null) {
            this.params = otherParams;
        } else {
            this.params.addAll(otherParams);
        }
    }


    /**
     * 相等
     *
     * @param obj 其他对象
     * @return 相等返回true
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ImportErrorCodeBean &&
                AssistUtils.equals(((ImportErrorCodeBean) obj).code, code) &&
                AssistUtils.equals(((ImportErrorCodeBean) obj).params, params);
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(code, params);
    }
}
