/*
 * Holds the SDK's shared constants and lookup tables; some fields run code when the interface
 * initializes.
 */
package com.telnolix.water_sdk;

public interface WaterConfig {
    String head06 = "55 AA 06 ";
    String head05 = "55 AA 05 ";
    String IMG_SUFFIX = ".png";

    Integer PORT_8899 = 8899;
    Integer PORT_8336 = 8336;
    String CUSTOMER = "Customer";
    String DAS01_NAME = "DAS01-1";
    /** The setting (a system property) that points the device's address elsewhere, e.g. 127.0.0.1. */
    String DEVICE_PROPERTY = "jiangnan.device";
    String IP = System.getProperty(DEVICE_PROPERTY, "192.168.168.1");
    /**
     * Calls WaterSDK.getApplication at interface initialization, so reading this before
     * WaterSDK.init throws.
     */
    String APP_WATER_EXTERNAL_PATH = WaterSDK.getApplication().getExternalFilesDir("skin").getPath();
    String XML_HEAD = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
    String AP = XML_HEAD + "<CMD_REQ code=1 index=1/>";
    String TAKE = "http://" + IP + ":8888?action=snapshot";

    interface SkinLabels {
        /**
         * Both arrays hold four entries, so one index matches a label to its code.
         */
        String[] labels = new String[]{"日光", "极化", "纹理", "UV"};

        String[] codes = new String[]{"RG", "JH", "WL", "UV"};
    }

    interface CommandTable {
        /**
         * Each command begins with head06.
         */
        String[] commands = new String[]{
                "55 AA 06 00 1D 31 02 06 00 9E 3D", "55 AA 06 00 1D 31 02 06 01 5E FC", "55 AA 06 00 1D 31 02 06 02 5F BC",
                "55 AA 06 00 1D 31 02 06 03 9F 7D", "55 AA 06 00 1D 31 02 06 04 5D 3C"};
    }
}
