package net.melmelor.yueche.bean;

/**
 *  环境配置
 */
public class EnvType {
    /**
     * 开发环境
     */
    public static final int DEVELOP = 1;

    /**
     * 测试环境
     */
    public static final int CHECK = 2;

    /**
     * 生产环境
     */
    public static final int PRODUCT = 3;
}
