/*
 * Describes a cache read for a scenario by start position and count, where a count of -1 means all
 * and start begins at Integer.MIN_VALUE, and prints both for logging.
 */
package com.cmcm.onews.fetch;

import com.cmcm.onews.model.ONewsScenario;

public class CachedListQuery extends FetchRequest {
    int count;
    int start;

    public CachedListQuery(ONewsScenario pid) {
        super(pid);
        this.count = -1;
        this.start = Integer.MIN_VALUE;
    }

    public int getCount() {
        return this.count;
    }

    public CachedListQuery setCount(int count) {
        this.count = count;
        return this;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("[查询参数|缓存] %s\n", new Object[]{getScenario()}));
        sb.append("    * 开始位置: " + this.start).append("\n");
        // A count of -1 prints the label for "all" instead of the number.
        sb.append("    * 获取数量: " + (this.count == -1 ? "全部" : Integer.valueOf(this.count))).append("\n");
        return sb.toString();
    }
}
