/*
 * Loads timed lyrics from a UTF-8 file, turns each line into a LyricSentence, and tracks which
 * sentence matches a playback time. loadLyric reads the whole file into one string and passes it
 * to init. init sends each trimmed line through parseLine, which takes the first bracketed time
 * tag (or the text before the first Chinese character) and converts it with parseTime. init then
 * appends a closing "(完)" sentence, sorts by start time, and ends each sentence just before the
 * next one starts. notifyTime later uses seekSentenceIndex on that sorted list, keeps
 * mIndexOfCurrentSentence as shared state, and calls the listener only when the index changes.
 */
package com.letv.xiaoxiaoban.lyric;

import com.letv.xiaoxiaoban.util.Tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LyricLoadHelper {

    private final String mEncoding;
    /**
     * Filled and sorted by init; getLyricSentences hands out this same list, and so does the
     * onLyricLoaded callback.
     */
    private final List<LyricSentence> mLyricSentences;
    private final boolean mHasLyric;
    /**
     * -1 means no sentence has been reported yet.
     */
    private int mIndexOfCurrentSentence;
    private LyricListener mLyricListener = null;

    private static final String TAG = LyricLoadHelper.class.getSimpleName();
    // 正则 [03:33:22] [13:33.22] [133.22]内部的内容
    private static final Pattern pattern = Pattern.compile("(?<=\\[).*?(?=\\])");

    public LyricLoadHelper() {
        this.mLyricSentences = new ArrayList();
        this.mHasLyric = true;
        this.mIndexOfCurrentSentence = -1;
        this.mEncoding = "utf-8";
    }

    public List<LyricSentence> getLyricSentences() {
        return mLyricSentences;
    }

    public void setLyricListener(LyricListener listener) {
        this.mLyricListener = listener;
    }

    /**
     * Setting this to -1 makes the next notifyTime report its index even if it is the same as
     * before.
     */
    public void setIndexOfCurrentSentence(int index) {
        this.mIndexOfCurrentSentence = index;
    }

    public int getIndexOfCurrentSentence() {
        return this.mIndexOfCurrentSentence;
    }

    // 读文件
    public void loadLyric(String path) {
        File file = new File(path);
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(file), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String result = null;
            while (true) {
                result = reader.readLine();
                if (result == null) {
                    break;
                }
                // Lines are rejoined with "\n" so init can split them again through a
                // StringReader.
                sb.append(result).append("\n");
            }
            init(sb.toString());
            if (mLyricListener != null) {
                // The listener fires after init even when nothing parsed; in that case the list is
                // empty.
                mLyricListener.onLyricLoaded(mLyricSentences, 0);
            }
        } catch (Exception e1) {
            Logger.getLogger(Lyric.class.getName()).log(Level.SEVERE, null, e1);
        } finally {
            try {
                reader.close();
            } catch (Exception e1) {
                Logger.getLogger(Lyric.class.getName()).log(Level.SEVERE, null, e1);
            }
        }
    }

    /**
     * @Description: 初始化歌词配置
     */
    private void init(String lyricString) {
        // Blank input returns before appendEndLine, which would otherwise call get(-1) on the
        // empty list.
        if ((lyricString == null) || (lyricString.trim().equals("")))
            return;

        try {
            BufferedReader reader = new BufferedReader(new StringReader(lyricString));
            for (String line = ""; (line = reader.readLine()) != null; line = "") {
                line = line.trim();
                parseLine(line);
            }
            // The end marker takes its time from the last sentence added, 2000 ms after it, and it
            // is added before sorting.
            appendEndLine();
            reader.close();
            Collections.sort(mLyricSentences, new Comparator<LyricSentence>() {//按开始时间排序歌词
                public int compare(LyricSentence obj1, LyricSentence obj2) {
                    return (int) (obj1.getStartTime() - obj2.getStartTime());
                }
            });
            LyricSentence lyricSentenceTemp = null;
            int size = mLyricSentences.size();
            // Each sentence except the last ends 1 ms before the next one starts: starts 1000 and
            // 5000 give the first sentence a toTime of 4999.
            for (int i = 0; i < size; i++) {
                LyricSentence current = null;
                if (i + 1 < size) {
                    current = mLyricSentences.get(i + 1);
                }
                lyricSentenceTemp = mLyricSentences.get(i);
                if (current != null) {
                    lyricSentenceTemp.setToTime(current.getStartTime() - 1L);
                }
            }

        } catch (Exception e) {
            Logger.getLogger(Lyric.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    private void appendEndLine() {
        String line = new String("(完)");

        long startTime = mLyricSentences.get(mLyricSentences.size() - 1).getStartTime() + 2000L;
        LyricSentence lyricSentence = new LyricSentence(startTime, line);
        mLyricSentences.add(lyricSentence);
    }

    /**
     * @param time void
     * @Description: 通知歌词的当前时间，以供搜索当前时间所属的歌词句
     */
    public void notifyTime(long time) {
        if ((mLyricSentences == null) || (mLyricSentences.size() == 0)) {
            return;
        }

        int index = seekSentenceIndex(time);

        // Repeated calls within the same sentence don't re-notify, and -1 (no match) is ignored.
        if ((index != -1) && (index != mIndexOfCurrentSentence)) {
            if (mLyricListener != null) {
                mLyricListener.onLyricSentenceChanged(index);
            }
            mIndexOfCurrentSentence = index;
        }
    }


    /**
     * @param time
     * @return int
     * @Description: 根据time，搜索歌词所属的时间段
     */
    private int seekSentenceIndex(long time) {
        int index = -1;

        // Linear scan that returns the first sentence whose isInTime accepts the time.
        for (int i = 0; i < this.mLyricSentences.size(); ++i) {
            if (((LyricSentence) this.mLyricSentences.get(i)).isInTime(time)) {
                return i;
            }
        }

        // Fallback when no sentence contains the time: before the first start gives 0, at or after
        // the last end gives the last index, and gaps stay -1.
        if (time <= ((LyricSentence) this.mLyricSentences.get(0)).getStartTime())
            index = 0;

        else if (time >= ((LyricSentence) this.mLyricSentences.get(this.mLyricSentences.size() - 1)).getToTime()) {
            index = this.mLyricSentences.size() - 1;
        }

        return index;
    }

    /**
     * @param line void
     * @Description: 解析line， 转换成LyricSentence
     */
    private void parseLine(String line) {
        if (line.equals(""))
            return;

        String timeString = null;
        String lineString = null;

        int indexOfStart = line.indexOf("[");
        int indexOfEnd = line.indexOf("]");
        // A lone bracket is removed so the regex can't misfire: "[00:12.50歌" becomes "00:12.50歌"
        // and goes to the Chinese-text branch.
        if (indexOfStart != -1 && indexOfEnd == -1) {
            line = line.replace("[", "");
        } else if (indexOfStart == -1 && indexOfEnd != -1) {
            line = line.replace("]", "");
        }

        Matcher matcher = pattern.matcher(line);
        if (matcher.find()) {
            timeString = matcher.group();
            // Only the first tag gives the time: "[00:01.00][00:05.00]hi" gives time "00:01.00"
            // and text "[00:05.00]hi".
            lineString = line.substring(line.indexOf("]") + 1, line.length());
        }
        else if (line.matches(".*" + "[一-龥]" + ".*")) {// 如果匹配到中文，则中文之前的部分作为时间
            // 整行都是中文时split结果为空数组
            String[] parts = line.split("[一-龥]");
            // A line that starts with a Chinese character gives length 0, so the time string is
            // empty and the line is dropped.
            int length = parts.length > 0 ? parts[0].length() : 0;

            timeString = line.substring(0, length);

            lineString = line.substring(length, line.length());
        }

        long timeMillis = parseTime(timeString);
        // Lines without a usable time are skipped: "[ti:Title]" splits to "ti" and "Title",
        // parseInt fails, and parseTime returns -1.
        if (timeMillis != -1L) {
            LyricSentence sentence = new LyricSentence(timeMillis, lineString);
            mLyricSentences.add(sentence);
        }
    }


    /**
     * @param time
     * @return long 毫秒为单位
     * @Description: 解析时间
     * 可支持03:33:22 13:33.22 133.22
     */
    private long parseTime(String time) {

        String[] values;
        long timeReturn = -1;
        if (Tools.isEmpty(time)) {
            return timeReturn;
        }
        // Colon and dot are treated the same, so "03:33:22" and "03:33.22" both give three parts.
        values = time.split("\\:|\\.");
        if (values.length >= 2) {
            if (values.length == 2) {
                try {
                    // With two parts the first is minutes: "01:30" gives 90000, and "133.22" is
                    // read as 133 minutes 22 seconds.
                    int m = Integer.parseInt(values[0]);
                    int s = Integer.parseInt(values[1]);
                    if ((m >= 0) && (s >= 0) && (s < 60)) {
                        timeReturn = (m * 60 + s) * 1000L;
                    } else {
                        // Thrown into the catch just below, which returns -1.
                        throw new RuntimeException("数字不合法!");
                    }
                } catch (Exception e) {
                    return timeReturn;
                }
            } else if (values.length == 3) {
                try {
                    int m = Integer.parseInt(values[0]);
                    int s = Integer.parseInt(values[1]);
                    int ms = Integer.parseInt(values[2]);
                    if ((m >= 0) && (s >= 0) && (s < 60) && (ms >= 0) && (ms <= 999)) {
                        // The third part is the fraction of a second (LRC writes hundredths):
                        // "03:33.22" gives (3*60+33)*1000+220 = 213220.
                        timeReturn = (m * 60 + s) * 1000L + (long) (ms * Math.pow(10, 3 - values[2].length()));
                    } else {
                        throw new RuntimeException("数字不合法!");
                    }
                } catch (Exception e) {
                    return timeReturn;
                }
            }
        }
        // One part or more than three parts falls through to here and returns -1.
        return timeReturn;
    }


}
