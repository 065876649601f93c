// Stand-in for the Baidu Trace SDK's HistoryTrackRequest (trace service SDK that can't be had): which entity's track, over which time, is asked for.
package com.baidu.trace.api.track;

import com.baidu.trace.model.ProcessOption;

public class HistoryTrackRequest {

    public long serviceId;
    private String entityName;
    private int pageIndex;
    private int pageSize;
    private boolean processed;
    private ProcessOption processOption;
    private long startTime;
    private long endTime;

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

    public void setProcessOption(ProcessOption processOption) {
        this.processOption = processOption;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
