package com.m7.esdk.chat.chatrow;

/**
 * 消息行类型: the value is "C" + the message type of ChatRowUtils + "T" for a sent message or "R"
 * for a received one; the id is the row's key in ChatAdapter's table of rows. A row's view type is
 * its ordinal.
 */
public enum ChatRowType {
    TEXT_ROW_RECEIVED("C200R", 1),
    TEXT_ROW_TRANSMIT("C200T", 2),
    IMAGE_ROW_RECEIVED("C300R", 3),
    IMAGE_ROW_TRANSMIT("C300T", 4),
    // the invitation to rate comes from the agent
    INVESTIGATE_ROW_TRANSMIT("C500R", 7),
    FILE_ROW_RECEIVED("C600R", 8),
    FILE_ROW_TRANSMIT("C600T", 9),
    CARDINFO_ROW_TRANSMIT("C1500T", 15),
    SEND_ORDER_INFO_ROW_TRANSMIT("C2100T", 21),
    ORDER_INFO_ROW_RECEIVED("C2100R", 22);

    private final String value;
    private final int id;

    ChatRowType(String value, int id) {
        this.value = value;
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public int getId() {
        return id;
    }

    /**
     * The type with this value, e.g. "C200T" gives TEXT_ROW_TRANSMIT; null for a value no row
     * shows.
     */
    public static ChatRowType fromValue(String value) {
        for (ChatRowType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
