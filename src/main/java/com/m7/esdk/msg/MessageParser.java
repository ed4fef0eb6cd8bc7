/*
 * Normalises a received SocketMessage in place before display and returns the same object. Text
 * and image content is URL-decoded as UTF-8. For file messages the content is decoded and split
 * into link, file name and size. A file whose link ends in a picture extension is switched to an
 * image message. Any other content type passes through unchanged.
 */
package com.m7.esdk.msg;

import com.moor.imkf.model.SocketMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class MessageParser {
    /**
     * contentType must be non-null, because a switch on a String dereferences it.
     */
    public static SocketMessage dealMsg(SocketMessage socketMessage) {
        switch (socketMessage.getContentType()) {
            case "text":
                if ("text".equals(socketMessage.getContentType())) {
                    try {
                        socketMessage.setContent(URLDecoder.decode(socketMessage.getContent(), "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "image":
                try {
                    socketMessage.setContent(URLDecoder.decode(socketMessage.getContent(), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;

            case "file":
                try {
                    socketMessage.setContent(URLDecoder.decode(socketMessage.getContent(), "utf-8"));
                    // For example, decoded content "a/b.pdf?fileName=report.pdf?fileSize=12KB"
                    // splits into "a/b.pdf" and "report.pdf?fileSize=12KB". Without the marker,
                    // the length is 1 and content stays the whole decoded string.
                    String[] files = socketMessage.getContent().split("\\?fileName=");
                    if (files.length == 2) {
                        socketMessage.setContent(files[0]);
                        if (socketMessage.getContent().endsWith(".png") || socketMessage.getContent().endsWith(".jpg") ||
                                socketMessage.getContent().endsWith(".jpeg") || socketMessage.getContent().endsWith(".bmp")
                                || socketMessage.getContent().endsWith(".gif")) {
                            socketMessage.setContentType("image");
                            // This break leaves the whole switch, so an image link keeps no file
                            // name or size.
                            break;
                        }
                    }
                    if (files.length == 2) {
                        String fileSize = files[1];
                        // Continuing the example, "report.pdf?fileSize=12KB" gives name
                        // "report.pdf" and size "12KB".
                        String[] fileSizes = fileSize.split("\\?fileSize=");
                        try {
                            // When "?fileSize=" is absent, index 1 throws. The catch below then
                            // exits with content already trimmed, but with no name or size set.
                            if (fileSizes[1].contains("attname")) {
                                if (fileSizes.length == 2) {
                                    // For a tail like "12KB&attname=r.pdf", the size is "12KB" and
                                    // the file name is taken from attname as "r.pdf", not from
                                    // fileName.
                                    String[] name = fileSizes[1].split("&attname=");
                                    if (name.length == 2) {
                                        socketMessage.setFileName(name[1]);
                                        socketMessage.setFileSize(name[0]);
                                        socketMessage.setFileProgress(0);
                                        socketMessage.setFileDownLoadStatus("failed");
                                    } else {
                                        break;
                                    }
                                }
                            } else {
                                socketMessage.setFileName(fileSizes[0]);
                                socketMessage.setFileSize(fileSizes[1]);
                                socketMessage.setFileProgress(0);
                                socketMessage.setFileDownLoadStatus("failed");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
        }
        return socketMessage;
    }

}
