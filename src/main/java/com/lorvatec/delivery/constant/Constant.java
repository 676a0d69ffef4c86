/*
 * Gathers shared constants: a database name, base addresses for remote images and the API, a
 * ScanMode key string, and scan-mode flag values.
 */
package com.lorvatec.delivery.constant;

public class Constant {

    /**
     * 数据库设置
     */
    public static final String DB_NAME = "lrw_for_delivery";

    /**
     * URL设置
     */
    public static final String BASE_URL_ICON_PHOTO = "https://service.example:1443/UserPhoto/";
    public static final String BASE_URL_ICON_GOODS = "https://service.example:1443/CommodityImage/";
    public static final String BASE_URL_ICON_HOME = "https://www.catalog.example/CommodityCategoryImage/";
    public static final String BASE_URL = "https://service.example:1443/api";


    public static final String REQUEST_SCAN_MODE = "ScanMode";
    public static final int REQUEST_SCAN_MODE_QRCODE_MODE = 0x200;
    public static final int REQUEST_SCAN_MODE_BARCODE_MODE = 0x100;
    /**
     * The two mode values are separate bits (0x100 and 0x200), so OR-ing them gives 0x300 with
     * both bits set; a receiver can test for one mode with a bitwise AND, for example 0x300 &
     * 0x200 is non-zero.
     */
    public static final int REQUEST_SCAN_MODE_ALL_MODE = REQUEST_SCAN_MODE_BARCODE_MODE | REQUEST_SCAN_MODE_QRCODE_MODE;

}
