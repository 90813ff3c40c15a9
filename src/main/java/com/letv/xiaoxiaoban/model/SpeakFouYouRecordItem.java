/*
 * A read-only record of a spoken text: id, content and the optional img string, each filled from
 * the JSON key of the same name.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

/**
 * A text (and picture) once sent to the toy to speak.
 */
public class SpeakFouYouRecordItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String content;
	public String img;

	public int getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public String getImg() {
		return img;
	}
}
