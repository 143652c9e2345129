// A plain stand-in for the Baidu trace SDK's Trace: names the service and entity of a track that is not uploaded here.
package com.baidu.trace;

public class Trace {

    public Trace(long serviceId, String entityName, boolean isNeedObjectStorage) {
    }
}
