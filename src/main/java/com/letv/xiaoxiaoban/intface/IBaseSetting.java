/*
 * Hooks for title, image, and delete, cancel and select-all actions.
 */
package com.letv.xiaoxiaoban.intface;

public interface IBaseSetting {
	void setTitle();

	void setImage();

	void handleDelete();

	void handleCancel();

	void handleSelectAll();
}
