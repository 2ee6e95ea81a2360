/*
 * Exposes the upload reply's message as an array of entries, each carrying a single attachment id
 * read through getAttrId.
 */
package com.telviro.shucai.http.entity;

/**
 * 附件上传(/gxcj/attachfile/upload)的返回结果：每个上传文件一个附件 id
 */
public class AttachmentBean {

    private MessageBean[] message;

    public MessageBean[] getMessage() {
        return message;
    }

    public static class MessageBean {
        private String attrId;

        public String getAttrId() {
            return attrId;
        }
    }
}
