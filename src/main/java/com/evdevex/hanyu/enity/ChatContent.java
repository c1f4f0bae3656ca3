package com.evdevex.hanyu.enity;

/**
 * Mutable holder of a message body plus its types and voiceTime strings, all null until set.
 * ChatMsgObj nests it as its content, so its toString serializes it too.
 */
public class ChatContent {
    private String content;
    private String types;
    private String voiceTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(String voiceTime) {
        this.voiceTime = voiceTime;
    }
}
