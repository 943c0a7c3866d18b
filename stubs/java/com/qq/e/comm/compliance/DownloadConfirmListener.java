// Stand-in for the GDT SDK's public download-confirm listener type (com.qq.e.comm.compliance).
package com.qq.e.comm.compliance;

public interface DownloadConfirmListener {
}
