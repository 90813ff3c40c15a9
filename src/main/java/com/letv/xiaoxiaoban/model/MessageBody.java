/*
 * Empty base type for LeMessage bodies. VoiceMessageBody is one of its subtypes.
 */
package com.letv.xiaoxiaoban.model;

public class MessageBody {

	

}
