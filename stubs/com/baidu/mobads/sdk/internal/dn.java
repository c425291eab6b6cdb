// Stand-in for the Baidu ad SDK's obfuscated internal ad holder (com.baidu.mobads.sdk.internal.dn, not served): the project only names the type and reads its fields by (hidden) name through reflection.
package com.baidu.mobads.sdk.internal;

public class dn {
}
