/*
 * Builds new SocketMessage objects for the chat list, one factory per content type: text, image,
 * file, investigate, card and card send. Each stamps the current time and copies sid from the
 * first stored InfoModel row. The sid is read without a null check, so an InfoModel row must exist
 * before any factory is called. Most factories mark the message "sending" and use the current
 * millis as _id. The investigate and card factories use "true" instead, and the card factory takes
 * its _id from the commodity id.
 */
package com.m7.esdk.msg;

import com.moor.imkf.model.CardInfo;
import com.moor.imkf.model.InfoModel;
import com.moor.imkf.model.SocketMessage;

import org.litepal.LitePal;

public class MessageMaker {
    /**
     * Text goes into content as given; no encoding happens here.
     */
    public static SocketMessage makeTextMessage(String text) {
        SocketMessage socketMessage = new SocketMessage();
        socketMessage.setContentType("text");
        socketMessage.setContent(text);
        socketMessage.setWhen(System.currentTimeMillis());
        socketMessage.setMsg_type("0");
        socketMessage.setSendState("sending");
        InfoModel infoModel = LitePal.findFirst(InfoModel.class);
        socketMessage.setSid(infoModel.getSid());
        socketMessage.set_id(String.valueOf(System.currentTimeMillis()));
        return socketMessage;
    }

    public static SocketMessage makeImageMessage(String imagePath) {
        SocketMessage socketMessage = new SocketMessage();
        socketMessage.setContentType("image");
        socketMessage.setContent(imagePath);
        socketMessage.setWhen(System.currentTimeMillis());
        socketMessage.setMsg_type("0");
        socketMessage.setSendState("sending");
        InfoModel infoModel = LitePal.findFirst(InfoModel.class);
        socketMessage.setSid(infoModel.getSid());
        socketMessage.set_id(String.valueOf(System.currentTimeMillis()));
        return socketMessage;
    }

    /**
     * The local path is stored both as filePath and as content, so the row can be shown before any
     * upload returns. Progress starts at 0 with an in-progress status text.
     */
    public static SocketMessage makeFileMessage(String filePath, String fileName, String fileSize) {
        SocketMessage socketMessage = new SocketMessage();
        socketMessage.setContentType("file");
        socketMessage.set_id(String.valueOf(System.currentTimeMillis()));
        socketMessage.setFilePath(filePath);
        socketMessage.setContent(filePath);
        socketMessage.setFileName(fileName);
        socketMessage.setFileSize(fileSize);
        socketMessage.setWhen(System.currentTimeMillis());
        socketMessage.setFileUpLoadStatus("上传中...");
        socketMessage.setFileProgress(0);
        socketMessage.setMsg_type("0");
        socketMessage.setSendState("sending");
        InfoModel infoModel = LitePal.findFirst(InfoModel.class);
        socketMessage.setSid(infoModel.getSid());
        return socketMessage;
    }


    /**
     * Unlike the other factories, uses msg_type "1" and sendState "true", and carries only the
     * literal "investigate" as content.
     */
    public static SocketMessage makeInvestigateMessage() {
        SocketMessage socketMessage = new SocketMessage();
        socketMessage.setContentType("investigate");
        socketMessage.setContent("investigate");
        socketMessage.setWhen(System.currentTimeMillis());
        socketMessage.setMsg_type("1");
        socketMessage.setSendState("true");
        InfoModel infoModel = LitePal.findFirst(InfoModel.class);
        socketMessage.setSid(infoModel.getSid());
        socketMessage.set_id(String.valueOf(System.currentTimeMillis()));
        return socketMessage;
    }

    /**
     * InfoModel is read before any field is set. Both _id and commodityId take the card's
     * commodity id, so a later lookup by either id finds this message.
     */
    public static SocketMessage makeCardMessage(CardInfo cardInfo) {
        SocketMessage socketMessage = new SocketMessage();
        InfoModel infoModel = LitePal.findFirst(InfoModel.class);
        socketMessage.set_id(cardInfo.getCommodityId());
        socketMessage.setCommodityId(cardInfo.getCommodityId());
        socketMessage.setContentType("card");
        socketMessage.setContent("card");
        socketMessage.setCardInfo(cardInfo, true);
        socketMessage.setWhen(System.currentTimeMillis());
        socketMessage.setMsg_type("0");
        socketMessage.setSendState("true");
        socketMessage.setSid(infoModel.getSid());
        return socketMessage;
    }

    /**
     * Carries only the commodity id and a fixed label, not the CardInfo itself. The card can be
     * found again with MessageDbHelper.queryCardByCommodityId.
     */
    public static SocketMessage makeSendCardMessage(CardInfo cardInfo) {
        SocketMessage socketMessage = new SocketMessage();
        socketMessage.setCommodityId(cardInfo.getCommodityId());
        socketMessage.setContentType("cardInfo");
        socketMessage.setWhen(System.currentTimeMillis());
        socketMessage.setContent("卡片信息");
        socketMessage.setMsg_type("0");
        socketMessage.setSendState("sending");
        InfoModel infoModel = LitePal.findFirst(InfoModel.class);
        socketMessage.setSid(infoModel.getSid());
        socketMessage.set_id(String.valueOf(System.currentTimeMillis()));
        return socketMessage;
    }
}
