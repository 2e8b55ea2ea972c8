package com.ixrovia.Command;

public class CmdMessage {
	private final String type;
	private final String action;
	private final String content;
	private final byte[] extraData;
	private final int extraOffset;

	public CmdMessage(String type, String action, String content, byte[] extraData, int extraOffset) {
		this.type = type;
		this.action = action;
		this.content = content;
		this.extraData = extraData;
		this.extraOffset = extraOffset;
	}

	public String getType() {
		return type;
	}

	public String getAction() {
		return action;
	}

	public String getContent() {
		return content;
	}

	public byte[] getExtraData() {
		return extraData;
	}

	public int getExtraOffset() {
		return extraOffset;
	}
}
