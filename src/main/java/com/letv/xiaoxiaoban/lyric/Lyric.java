/*
 * Parses LRC-style lyric text, from a UTF-8 file or a string, into a list of Sentence objects
 * sorted by start time. Each constructor runs init, which feeds every trimmed line to parseLine;
 * parseLine pulls out a time tag, converts it to milliseconds with parseTime and adds a Sentence
 * when that succeeds. init then appends a closing "(完)" sentence, sorts the list and sets each
 * sentence's end time from the next one's start. getNowSentenceIndex searches that list for the
 * sentence covering a playback time.
 */
package com.letv.xiaoxiaoban.lyric;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 歌词类
 */
public class Lyric implements Serializable {
    /**
     * Filled only during construction; it ends up holding the parsed sentences in start-time
     * order, or stays empty when the content is null or blank or contains no timed line.
     */
    public List<Sentence> list = new ArrayList<Sentence>();
    /**
     * Transient, so it is not serialized and is null after deserialization; it is also null for a
     * Lyric built from a string.
     */
    private transient File file;
    private final boolean initDone;

    /**
     * @param file 歌词文件
     */
    public Lyric(File file) {
        this.file = file;
        init(file);
        // Set after init whether or not parsing succeeded, because init logs its errors instead of
        // throwing them.
        initDone = true;
    }

    /**
     * @param lyricContent 歌词文本
     */
    public Lyric(String lyricContent) {
        init(lyricContent);
        initDone = true;
    }

    /**
     * 返回歌词文件
     * @return 
     */
    public File getLyricFile() {
        return this.file;
    }

    /**
     * Reads the whole file as UTF-8, rejoining the lines with "\n", and parses the text with
     * init(String); a read error is logged, and the list stays empty because the text is never
     * parsed.
     */
    private void init(File file) {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String readLine;
            while ((readLine = br.readLine()) != null) {
                sb.append(readLine).append("\n");
            }
            init(sb.toString());
        } catch (Exception ex) {
            Logger.getLogger(Lyric.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                br.close();
            } catch (Exception ex) {
                Logger.getLogger(Lyric.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Adds "(完)" 2000 ms after the start of the list's last element, so a last start of 62500
     * gives 64500. It runs before sorting, so "last" means last parsed in file order; on an empty
     * list, list.get(-1) throws, and init catches that.
     */
    private void appendEndLine() {
        Sentence s = null; 
        String contentText = new String("(完)");
        long fromTime = list.get(list.size() - 1).getFromTime();
        fromTime += 2000;
        s = new Sentence(contentText, fromTime);
        list.add(s);
    }
    
    private void init(String lyricContent) {
        // Null or blank content returns at once, leaving the list empty and adding no end line.
        if (lyricContent == null || lyricContent.trim().equals("")) {
            return;
        }
        BufferedReader br = null;
        try {
            br = new BufferedReader(new StringReader(lyricContent));
            String readLine;
            while ((readLine = br.readLine()) != null) {
                parseLine(readLine.trim());
            }
            appendEndLine();
            br.close();
           
            // The sort comes after the end line is appended so that line takes its place by time,
            // and before the end-time loop because that loop relies on neighbours being in time
            // order.
            Collections.sort(list, new SentenceTimeComparator(this));
            
            int vSize = list.size();
            for (int i = 0; i < vSize; i++) {
                Sentence nextSentence = null;
                if (i + 1 < vSize) {
                    nextSentence = list.get(i + 1);
                }
                
                Sentence thisSen = list.get(i);
                if (nextSentence != null) {
                    // Each sentence ends 1 ms before the next one starts; a next start of 62500
                    // gives an end of 62499. The last sentence's end time is not set here.
                    thisSen.setToTime(nextSentence.getFromTime() - 1);
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(Lyric.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Captures the text between the first '[' and the next ']', without the brackets;
     * "[01:02.50]hello" gives "01:02.50".
     */
    private static final Pattern pattern = Pattern.compile("(?<=\\[).*?(?=\\])");

    private void parseLine(String readLine) {
        if (readLine.equals("")) {
            return;
        }
        String timeText = null,contentText = null;
        
        // A line with only one kind of bracket has it stripped, so "[01:02.50 hi" becomes
        // "01:02.50 hi", which then can match only the CJK branch below.
        int lStart = readLine.indexOf("[");
        int lEnd = readLine.indexOf("]");
        if (lStart != -1 && lEnd == -1) {
            readLine = readLine.replace("[","");
        } else if (lStart == -1 && lEnd != -1) {
            readLine = readLine.replace("]", "");
        }
        Matcher m = pattern.matcher(readLine);

        // Only the first bracket pair is read: the time is its content and the text is everything
        // after the first ']', so "[00:01.00][00:05.00]hi" gives time 00:01.00 and text
        // "[00:05.00]hi".
        if (m.find()) {
            timeText = m.group();
            int start = readLine.indexOf("]");
            contentText = readLine.substring(start + 1, readLine.length());
        } else if (readLine.matches(".*" + "[一-龥]" + ".*")) {
            String[] ss = readLine.split("[一-龥]", 2);
            timeText = readLine.substring(0, ss[0].length());
            contentText = readLine.substring(ss[0].length(), readLine.length());
        } 
            
        // timeText stays null when neither branch matches, so parseTime returns -1 and the line is
        // dropped; metadata tags such as "[ti:name]" are dropped as well, because their fields are
        // not numbers.
        long time = parseTime(timeText);
        Sentence s = null; 
        if (time != -1) {
            s = new Sentence(contentText,time);
            list.add(s);
        }
    }

    private long parseTime(String timeText) {
        long ret = -1;
        if (timeText == null) {
            return ret;
        }
        // Splits on ":" or ".". Two fields are m:s and three are m:s.xx, the third being the
        // fraction of a second (LRC writes hundredths), so "01:02.50" gives 62500 ms.
        String[] fields = timeText.split("\\:|\\.");
        int vSize = fields.length;
        // Fewer than two fields return -1, and so do four or more, since neither branch below
        // handles them.
        if (vSize < 2) {
           return ret;
        }
        if (vSize == 2) {
            try {
                int minute = Integer.parseInt(fields[0]);
                int second = Integer.parseInt(fields[1]);
                if (minute >= 0 && second >= 0 && second < 60) {
                    ret = (minute * 60 + second) * 1000L;
                } else {
                    // Out-of-range values throw into the empty catch, as non-numeric fields do, so
                    // ret stays -1 for input like "01:75".
                    throw new RuntimeException("数字不合法!");
                }
            } catch (Exception ex) {
                
            }
        } else if (vSize == 3) {
            try {
                int minute = Integer.parseInt(fields[0]);
                int second = Integer.parseInt(fields[1]);
                int ms = Integer.parseInt(fields[2]);
                if (minute >= 0 && second >= 0 && second < 60 && ms >= 0 && ms <= 999) {
                    // The fraction is scaled by its digit count, so "5" and "500" both give 500
                    // ms, and "01:02.5" equals "01:02.50".
                    ret = (minute * 60 + second) * 1000L + (long) (ms * Math.pow(10, 3 - fields[2].length()));
                } else {
                    throw new RuntimeException("数字不合法!");
                }
            } catch (Exception ex) {
            
            }
        }
        return ret;
    }
    /**
     * 完成初始化
     */
    public boolean isInitDone() {
        return initDone;
    }
    
    /**
     * 获取正在播放的歌词的索引
     * @param timeMills MP3当前播放的时间
     * @return 返回歌词的索引
     */
    int getNowSentenceIndex(long timeMills) {
        
        // Returns the first sentence whose isInTime accepts the time. Failing that, a time at or
        // before the first start maps to 0, a time at or past the last end maps to the last index,
        // and anything else returns -1. The list must be non-empty, because list.get(0) is read
        // whenever nothing matches.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isInTime(timeMills)) {
                return i;
            }
        }
        if (timeMills <= list.get(0).getFromTime()) {
            return 0;
        }
        if (timeMills >= list.get(list.size() - 1).getToTime()) {
            return list.size() - 1;
        }
        return -1;
    }
}
