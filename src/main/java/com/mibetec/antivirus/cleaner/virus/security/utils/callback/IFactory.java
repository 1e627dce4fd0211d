package com.mibetec.antivirus.cleaner.virus.security.utils.callback;

/**
 * Builds an instance from a type string chosen by the implementor.
 */
public interface IFactory<T> {

    /**
     *
     * @param type
     * @return 生成器根据类型生成一个实例
     */
    T createInstance(String type);
}
