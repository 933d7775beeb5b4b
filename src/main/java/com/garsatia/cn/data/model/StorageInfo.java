/*
 * Holds used and total byte counts read under the Gson names "used" and "total", and derives free
 * space, a usage percentage and readable size strings from them.
 */
package com.garsatia.cn.data.model;

import com.google.gson.annotations.SerializedName;

public class StorageInfo {
    
    @SerializedName("used")
    private long used;
    
    @SerializedName("total")
    private long total;
    
    public long getUsed() {
        return used;
    }
    
    public void setUsed(long used) {
        this.used = used;
    }
    
    public long getTotal() {
        return total;
    }
    
    public void setTotal(long total) {
        this.total = total;
    }
    
    /**
     * Plain subtraction with no clamping, so a used value above total gives a negative result.
     */
    public long getFree() {
        return total - used;
    }
    
    public double getUsedPercentage() {
        // Guards against division by zero; otherwise used 512 of total 2048 gives 25.0.
        if (total == 0) return 0;
        return (double) used / total * 100;
    }
    
    public String getFormattedUsed() {
        return formatSize(used);
    }
    
    public String getFormattedTotal() {
        return formatSize(total);
    }
    
    public String getFormattedFree() {
        return formatSize(getFree());
    }
    
    /**
     * Picks the largest unit the value reaches, dividing by 1024 per step: 1023 gives "1023 B" and
     * 1536 gives "1.50 KB". The GB threshold 1024*1024*1024 still fits in an int. String.format
     * uses the default locale, so the decimal mark can differ.
     */
    static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        } else if (bytes < 1024 * 1024) {
            return String.format("%.2f KB", bytes / 1024.0);
        } else if (bytes < 1024 * 1024 * 1024) {
            return String.format("%.2f MB", bytes / (1024.0 * 1024));
        } else {
            return String.format("%.2f GB", bytes / (1024.0 * 1024 * 1024));
        }
    }
}
