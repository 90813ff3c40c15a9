/*
 * Group of checkable sub-items with a name, an icon and counts. getCheckedSubItemCount recounts
 * the checked sub-items and, as a side effect, rebuilds labelStr from their ids, so getLabelStr is
 * only current after that call. reset clears the stored count and unchecks every sub-item.
 */
package com.letv.xiaoxiaoban.model;

import com.letv.xiaoxiaoban.util.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BubbleItem implements Serializable{

    private static final long serialVersionUID = 1L;

    private String name;

    private int checkedSubItemCount;

    private int totalSubItemCount;

    private String iconUrl;

    private List<BubbleSubItem> subItemList = new ArrayList<BubbleSubItem>();

    /**
     * Null until getCheckedSubItemCount runs; after that it holds the ids of checked sub-items
     * joined by ';'.
     */
    private String labelStr;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Recomputes the count instead of returning the stored one. For checked ids 3 and 7, the loop
     * builds "3;7;", the trim gives "3;7", and the method returns 2. Null entries are skipped.
     */
    public int getCheckedSubItemCount() {
        labelStr = "";
        int count = 0;
        for (BubbleSubItem item : subItemList) {
            if (item != null && item.isChecked) {
                count++;
                labelStr = labelStr + item.id +";";
            }
        }
        if(Tools.isNotEmpty(labelStr)){
            // Drops the trailing ';' that the loop leaves after the last id.
            labelStr = labelStr.substring(0,labelStr.length()-1);
        }
        checkedSubItemCount = count;
        return checkedSubItemCount;
    }

    /**
     * The next getCheckedSubItemCount overwrites this value, because it recounts from the
     * sub-items.
     */
    public void setCheckedSubItemCount(int checkedSubItemCount) {
        this.checkedSubItemCount = checkedSubItemCount;
    }

    public int getTotalSubItemCount() {
        return totalSubItemCount;
    }

    public void setTotalSubItemCount(int totalSubItemCount) {
        this.totalSubItemCount = totalSubItemCount;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public List<BubbleSubItem> getSubItemList() {
        return subItemList;
    }

    /**
     * Expects a non-null list, since both the count loop and reset iterate over it directly.
     */
    public void setSubItemList(List<BubbleSubItem> subItemList) {
        this.subItemList = subItemList;
    }

    /**
     * Reflects only the most recent getCheckedSubItemCount call; it does not change when sub-items
     * are checked afterwards.
     */
    public String getLabelStr() {
        return labelStr;
    }

    /**
     * Leaves labelStr and totalSubItemCount as they were; labelStr keeps its old text until the
     * next count.
     */
    public void reset(){
        checkedSubItemCount = 0;
        if(!subItemList.isEmpty()){
            for(BubbleSubItem item:subItemList){
                item.reset();
            }
        }
    }
}
