/*
 * Enumerates message kinds, each with a numeric id and a receive flag; fromId maps an id back to
 * its constant and returns null when none matches.
 */
package me.calrotia.owleaf_playback.common.constants;

public enum MessageType {
	VIDEO(0, false),
	STICKER(1, false),
	CAMERA(2, false);

	private final int id;
	private final String identifier;
	final boolean receive;
	
	MessageType(int id, boolean receive) {
		this.id = id;
		// VIDEO gives owleaf_playback:video; name() is already set when the enum constructor runs,
		// so it can be used here.
		this.identifier = "owleaf_playback:" + getName();
		this.receive = receive;
	}
	
	public int getId() {
		return this.id;
	}

	public String getName() {
		return this.name().toLowerCase();
	}

	public String getIdentifier() {
		return this.identifier;
	}

	public boolean isReceive() {
		return this.receive;
	}
	
	public static MessageType fromId(int id) {
		for(MessageType messageType: MessageType.values()) {
			if(messageType.getId() == id) {
				return messageType;
			}
		}
		
		return null;
	}
}
