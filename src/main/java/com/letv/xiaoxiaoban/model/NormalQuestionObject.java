/*
 * Wraps an array of NormalQuestion. The getter and setter pass that array by reference, without
 * copying it.
 */
package com.letv.xiaoxiaoban.model;

public class NormalQuestionObject {
	private NormalQuestion[] normalquestion;

	public NormalQuestion[] getNormalquestion() {
		return normalquestion;
	}

	public void setNormalquestion(NormalQuestion[] normalquestion) {
		this.normalquestion = normalquestion;
	}


	
}
