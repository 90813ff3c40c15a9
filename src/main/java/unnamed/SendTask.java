/*
 * Mutable record of one item to send, whose send state the send list reads to choose each row's
 * indicators; both constructors start it in state NONE.
 */
package unnamed;

import com.letv.xiaoxiaoban.enums.SendState;

public class SendTask {

    public String title;
    public String imageUrl;

    public SendState sendState;
    public int mediaId;


    public SendTask(String title, String imageUrl, int mediaId) {
        this.title = title;
        this.imageUrl = imageUrl;

        this.sendState = SendState.NONE;

        this.mediaId = mediaId;
    }

    /**
     * Text-only form: the empty image URL makes the list hide the thumbnail, and the media id is
     * -1.
     */
    public SendTask(String title) {
        this.title = title;
        this.imageUrl = "";

        this.sendState = SendState.NONE;

        this.mediaId = -1;
    }


}
