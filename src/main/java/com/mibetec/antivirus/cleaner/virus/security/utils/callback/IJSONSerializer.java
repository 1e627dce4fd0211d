package com.mibetec.antivirus.cleaner.virus.security.utils.callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Round-trips an instance through org.json: load fills it, build produces the object, write saves
 * it to a file.
 */
public interface IJSONSerializer {


    /**
     * 使用指定的json数据填充指定实例
     * @param jsonObject  构建实例所使用的json数据
     */
    void loadFromJSON(JSONObject jsonObject);

    /**
     * 将指定实例写入一个json文件
     * 没有返回值
     * @param filePath 文件路径
     */
    void writeToJSON(final String filePath);


    /**
     *
     * @return 返回一个Json对象
     * @throws JSONException
     */
    JSONObject buildJSONObject() throws JSONException;
}
