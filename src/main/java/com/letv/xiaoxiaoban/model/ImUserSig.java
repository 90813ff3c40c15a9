/*
 * Serializable holder of SdkAppId, Sig and AccountType; the field names keep their capitalised
 * form.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class ImUserSig implements Serializable{

	private static final long serialVersionUID = 1L;

	public int SdkAppId;
    public String Sig;
    public int AccountType;


}
