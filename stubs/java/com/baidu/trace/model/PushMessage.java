// A plain stand-in for the Baidu trace SDK's PushMessage: the service pushes nothing here.
package com.baidu.trace.model;

public class PushMessage {
}
