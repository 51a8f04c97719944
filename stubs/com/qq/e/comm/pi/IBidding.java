// Stand-in for the Tencent GDT SDK interface com.qq.e.comm.pi.IBidding.
package com.qq.e.comm.pi;

public interface IBidding {
    void sendWinNotification(int price);
}
