/*
 * Drives a touch-screen firmware update over EventBus as a state machine that advances on each
 * device reply. startUpdate posts the 0xB4 start command. Each reply reaching
 * onEventBackgroundThread then moves m_nUpdateStep forward: the acknowledgement starts streaming
 * the image through sendUpdateData in groups of up to 400 bytes, and each group's reply is checked
 * against a running count and checksum. After the image, the hardware-info block is requested,
 * XOR-decoded, patched and written back by setHwInfo, and a final 0xB5 command is confirmed. Every
 * success or failure posts EventUpdateFinish with a status string and resets through initData,
 * while Constant.m_bNewVersion picks one of DataPack's two framing schemes throughout.
 */
package com.dorrivan.setting.equipment.touch;

import com.dorrivan.setting.equipment.touch.eventutil.EventReceiver;
import com.dorrivan.setting.equipment.touch.eventutil.EventSend;
import com.dorrivan.setting.equipment.touch.eventutil.EventSend1;
import com.dorrivan.setting.equipment.touch.eventutil.EventUpdateFinish;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;

/**
 * 升级触摸屏逻辑处理
 */
public class TouchUpdateHelper {
    /**
     * Current phase: 0 waits for the start acknowledgement, 1 streams the image, 2 collects
     * hardware info, 3 sends 0xB5 and 4 awaits its confirmation; 5 is set only on the new-version
     * success path, just before initData returns it to 0.
     */
    private int m_nUpdateStep = 0;
    /**
     * Set by sendUpdateData when it emits the image's last packet, so step 1 treats the next
     * matching reply as the end of streaming rather than a request for another group.
     */
    private boolean m_bSendFinish = false;
    /**
     * Number of image bytes sent so far; it is also the read offset into Constant.m_updateData and
     * must equal the count the device reports.
     */
    private int m_checkCnt = 0;
    /**
     * Sum of every unsigned image byte sent, kept across groups and cleared only when streaming
     * ends or fails, so each reply has to confirm the whole image so far, not just the last group.
     */
    private long m_checkSum = 0;
    private long m_tempCheckSum = 0;
    private int m_tempCheckCnt = 0;
    private int m_nSendLen = 0;//每一组数据的发送总长度。400
    /**
     * Reused for every full 60-byte packet and for the 40-byte tail that completes a 400-byte
     * group.
     */
    private byte[] m_send60Buf = new byte[60];
    private byte[] m_send40Buf = new byte[40];

    /**
     * Bytes of hardware info gathered in step 2; reset on entering step 2, not by initData.
     */
    private int m_nRevCnt = 0;
    /**
     * Accepts up to 200 bytes, but only the first 128 are decoded and used.
     */
    private byte[] m_hwInfoData = new byte[200];
    /**
     * 128-byte XOR key applied both to decode received hardware info and to re-encode it in
     * setHwInfo.
     */
    private byte[] m_InforPsw = new byte[128];

    private int m_nScreenParamRevCnt = 0;

    /**
     * Registration happens here, so the helper has to exist before startUpdate's reply arrives,
     * and unRegister stops its delivery.
     */
    public TouchUpdateHelper() {
        initInforPsw();
        EventBus.getDefault().register(this);
    }

    /**
     * 升级触摸屏
     */
    public void startUpdate() {
        // The start command has no payload; only the framing differs. No state is reset here, so
        // the run begins at step 0 only after construction or a previous run that ended through
        // initData.
        if (Constant.m_bNewVersion) {
            EventBus.getDefault().post(new EventSend(DataPack.cmd_no_pack(0xB4, new byte[0], false)));
        } else {
            EventBus.getDefault().post(new EventSend(DataPack.cmd_pack(0xB4, new byte[0], false)));
        }
    }

    /**
     * BACKGROUND mode keeps this off the main thread; every reply passes through here and is
     * interpreted solely by the current m_nUpdateStep.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(EventReceiver receiver) {
        byte[] revData = receiver.getResourceMsg();
        if (null == revData || 0 == revData.length) {
            return;
        }

        // Frames whose first byte is not the expected report id are dropped without touching any
        // state.
        if (revData[0] != Constant.reportId) {
            return;
        }

        if (Constant.m_bNewVersion) {
            if (m_nUpdateStep == 0) {
                // The start acknowledgement is checked on the raw frame before unpacking; any
                // other reply at step 0 aborts with "error 1".
                if (revData.length > 3 && revData[1] == 0x01 && revData[2] == 0x08 && revData[3] == 0x00) {
                    m_nUpdateStep = 1;
                    sendUpdateData();
                } else {
                    initData();
                    EventBus.getDefault().post(new EventUpdateFinish("error 1"));
                }
                return;
            }

            // From step 1 on, replies are unpacked first, and all offsets below refer to the
            // unpacked payload.
            byte[] noUn_revData = DataPack.cmd_no_un_pack(revData);
            if (m_nUpdateStep == 1) {
                // A reply is verified only after a full 400-byte group or after the image's last
                // packet; whenever sendUpdateData sends anything, it leaves one of these true.
                if (m_nSendLen == 400 || m_bSendFinish) {
                    if (noUn_revData.length < 8) {
                        initData();
                        EventBus.getDefault().post(new EventUpdateFinish("1"));
                        return;
                    }
                    // 设备回复: 字节0-3为已接收数量, 字节4-7为校验和 (小端)
                    m_tempCheckCnt = (noUn_revData[0] & 0xFF) + (noUn_revData[1] & 0xFF) * 256 + (noUn_revData[2] & 0xFF) * 65536
                            + (noUn_revData[3] & 0xFF) * 16777216;
                    m_tempCheckSum = (noUn_revData[7] & 0xFF) * 16777216 + (noUn_revData[6] & 0xFF) * 65536 + (noUn_revData[5] & 0xFF) * 256
                            + (noUn_revData[4] & 0xFF);

                    // Both decoded values must match the running totals. For example, after the
                    // first 400-byte group the device must report count bytes 90 01 00 00 (0x90 +
                    // 1*256 = 400).
                    if (m_tempCheckSum == m_checkSum && m_tempCheckCnt == m_checkCnt) {
                        // On a mid-image match, the group length is cleared and control falls
                        // through to send the next group.
                        m_nSendLen = 0;
                        // Once the final packet is confirmed, the totals are cleared and step 2
                        // requests the hardware info with 0xC9.
                        if (m_bSendFinish) {
                            m_bSendFinish = false;
                            m_nSendLen = 0;
                            m_tempCheckCnt = 0;
                            m_tempCheckSum = 0;
                            m_checkSum = 0;
                            m_checkCnt = 0;
                            m_nUpdateStep = 2;
                            m_nRevCnt = 0;
                            sendCmdHwInfo();
                            return;
                        }
                    } else {
                        initData();
                        EventBus.getDefault().post(new EventUpdateFinish("1"));
                        return;
                    }
                }

                sendUpdateData();
            } else if (m_nUpdateStep == 2) {
                // Hardware info may arrive over several replies, and each copy is capped at the
                // buffer's free space so excess bytes are dropped. For example, three 60-byte
                // replies give 180 bytes, crossing 128 on the third.
                int copyLen = Math.min(noUn_revData.length, m_hwInfoData.length - m_nRevCnt);
                System.arraycopy(noUn_revData, 0, m_hwInfoData, m_nRevCnt, copyLen);
                m_nRevCnt += copyLen;
                // Decoding waits until 128 bytes are present; setHwInfo then writes the patched
                // block back immediately.
                if (m_nRevCnt >= 128) {
                    for (int i = 0; i < 128; i++) {
                        m_hwInfoData[i] ^= m_InforPsw[i];
                    }

                    setHwInfo();
                    m_nUpdateStep = 3;
                }
            } else if (m_nUpdateStep == 3) {
                // This runs on whatever reply follows the 0xCA writes, and that reply's content is
                // not inspected.
                byte[] temp = new byte[]{(byte) 0xAA, (byte) 0x55};
                if (Constant.m_bNewVersion) {
                    EventBus.getDefault().post(new EventSend(DataPack.cmd_no_pack(0xB5, temp, false)));
                } else {
                    EventBus.getDefault().post(new EventSend(DataPack.cmd_pack(0xB5, temp, false)));
                }
                m_nUpdateStep = 4;
            } else if (m_nUpdateStep == 4) {
                // An empty unpacked payload is the success confirmation; anything else ends with
                // failure code "4".
                if (noUn_revData.length == 0) {
                    m_nUpdateStep = 5;

                    m_nScreenParamRevCnt = 0;
                    initData();
                    EventBus.getDefault().post(new EventUpdateFinish("hwf"));
                } else {
                    initData();
                    EventBus.getDefault().post(new EventUpdateFinish("4"));
                }
            }
        } else {
            // Same state machine with the other framing. The differences are a 7-byte start
            // signature checked on the raw frame, cmd_un_pack for unpacking, "error ..." failure
            // strings, and no step 5 on success.
            if (m_nUpdateStep == 0) {
                if (revData.length > 7 && revData[1] == 0x2A && revData[2] == (byte) 0x8B && revData[3] == 0x2F && revData[4] == 0x77
                        && revData[5] == 0x25 && revData[6] == (byte) 0x11 && revData[7] == (byte) 0xFA) {
                    m_nUpdateStep = 1;
                    sendUpdateData();
                } else {
                    initData();
                    EventBus.getDefault().post(new EventUpdateFinish("error 1"));
                }
                return;
            }

            byte[] un_revData = DataPack.cmd_un_pack(revData);
            if (m_nUpdateStep == 1) {
                if (m_nSendLen == 400 || m_bSendFinish) {
                    if (un_revData.length < 8) {
                        initData();
                        EventBus.getDefault().post(new EventUpdateFinish("error 1"));
                        return;
                    }
                    m_tempCheckCnt = (un_revData[0] & 0xFF) + (un_revData[1] & 0xFF) * 256 + (un_revData[2] & 0xFF) * 65536
                            + (un_revData[3] & 0xFF) * 16777216;
                    m_tempCheckSum = (un_revData[7] & 0xFF) * 16777216 + (un_revData[6] & 0xFF) * 65536 + (un_revData[5] & 0xFF) * 256
                            + (un_revData[4] & 0xFF);

                    if (m_tempCheckSum == m_checkSum && m_tempCheckCnt == m_checkCnt) {
                        m_nSendLen = 0;
                        if (m_bSendFinish) {
                            m_bSendFinish = false;
                            m_nSendLen = 0;
                            m_tempCheckCnt = 0;
                            m_tempCheckSum = 0;
                            m_checkSum = 0;
                            m_checkCnt = 0;
                            m_nUpdateStep = 2;
                            m_nRevCnt = 0;
                            sendCmdHwInfo();
                            return;
                        }
                    } else {
                        initData();
                        EventBus.getDefault().post(new EventUpdateFinish("error 1"));
                        return;
                    }
                }

                sendUpdateData();
            } else if (m_nUpdateStep == 2) {
                int copyLen = Math.min(un_revData.length, m_hwInfoData.length - m_nRevCnt);
                System.arraycopy(un_revData, 0, m_hwInfoData, m_nRevCnt, copyLen);
                m_nRevCnt += copyLen;
                if (m_nRevCnt >= 128) {
                    for (int i = 0; i < 128; i++) {
                        m_hwInfoData[i] ^= m_InforPsw[i];
                    }

                    setHwInfo();
                    m_nUpdateStep = 3;
                }
            } else if (m_nUpdateStep == 3) {
                byte[] temp = new byte[]{(byte) 0xAA, (byte) 0x55};
                if (Constant.m_bNewVersion) {
                    EventBus.getDefault().post(new EventSend(DataPack.cmd_no_pack(0xB5, temp, false)));
                } else {
                    EventBus.getDefault().post(new EventSend(DataPack.cmd_pack(0xB5, temp, false)));
                }
                m_nUpdateStep = 4;
            } else if (m_nUpdateStep == 4) {
                if (un_revData.length == 0) {
                    initData();
                    EventBus.getDefault().post(new EventUpdateFinish("hwf"));
                } else {
                    initData();
                    EventBus.getDefault().post(new EventUpdateFinish("error 4"));
                }
            }
        }
    }

    /**
     * Sets the key used by step 2 to decode hardware info and by setHwInfo to re-encode it.
     */
    private void initInforPsw() {
        // 硬件信息的异或密钥 (128字节), 此处为占位值
        Arrays.fill(m_InforPsw, (byte) 0x00);
    }

    /**
     * Returns to step 0 and clears the transfer totals, so a following startUpdate streams from
     * the first image byte; m_nRevCnt and the buffers keep their contents.
     */
    private void initData() {
        m_nUpdateStep = 0;
        m_bSendFinish = false;
        m_checkCnt = 0;
        m_checkSum = 0;
        m_tempCheckSum = 0;
        m_tempCheckCnt = 0;
        m_nSendLen = 0;

        m_nScreenParamRevCnt = 0;
    }

    /**
     * Sends the next group starting at offset m_checkCnt and adds each byte to m_checkSum. With
     * more than 400 bytes left, the loop's running length goes 60, 120, … 360, then 420, which is
     * capped at 400. That yields six 60-byte packets and one 40-byte packet, exactly 400 bytes;
     * otherwise the remainder is split into 60-byte packets and the last one sets m_bSendFinish.
     */
    private void sendUpdateData() {
        int remain = Constant.m_updateLength - m_checkCnt;
        m_nSendLen = 0;
        if (remain > 400) {
            int sendLen;
            for (int i = 0; i < 7; i++) {
                m_nSendLen += 60;
                if (m_nSendLen >= 400) {
                    m_nSendLen = 400;
                    sendLen = 40;
                } else {
                    sendLen = 60;
                }
                for (int j = 0; j < sendLen; j++) {
                    if (sendLen == 60) {
                        m_send60Buf[j] = Constant.m_updateData[m_checkCnt + j];
                        m_checkSum += m_send60Buf[j] & 0xFF;
                    } else if (sendLen == 40) {
                        m_send40Buf[j] = Constant.m_updateData[m_checkCnt + j];
                        m_checkSum += m_send40Buf[j] & 0xFF;
                    }
                }
                m_checkCnt += sendLen;

                // The third pack argument is true for each 60-byte packet except one that ends the
                // image, and false for the 40-byte group tail and for the image's last packet.
                if (Constant.m_bNewVersion) {
                    if (sendLen == 60) {
                        EventBus.getDefault().post(new EventSend1(DataPack.cmd_no_pack(0xB4, m_send60Buf, true)));
                    } else if (sendLen == 40) {
                        EventBus.getDefault().post(new EventSend1(DataPack.cmd_no_pack(0xB4, m_send40Buf, false)));
                    }
                } else {
                    if (sendLen == 60) {
                        EventBus.getDefault().post(new EventSend1(DataPack.cmd_pack(0xB4, m_send60Buf, true)));
                    } else if (sendLen == 40) {
                        EventBus.getDefault().post(new EventSend1(DataPack.cmd_pack(0xB4, m_send40Buf, false)));
                    }
                }
            }
        } else {
            // Example: remain 130 gives bag 3, so packets of 60, 60 and 10 (130 - 2*60) are sent,
            // the last in a new array. If remain is a multiple of 60, such as 120, the last packet
            // is a full 60 sent from m_send60Buf with flag false. If remain is 0, nothing is sent
            // and m_bSendFinish stays false.
            int bag = remain / 60;
            if (remain % 60 > 0) {
                bag += 1;
            }

            int sendLen;
            byte[] sendData = null;
            for (int i = 0; i < bag; i++) {
                if (i != bag - 1) {
                    m_nSendLen += 60;
                    sendLen = 60;
                } else {
                    sendLen = remain - i * 60;
                    m_nSendLen += sendLen;
                    sendData = new byte[sendLen];
                    m_bSendFinish = true;
                }
                for (int j = 0; j < sendLen; j++) {
                    if (sendLen == 60) {
                        m_send60Buf[j] = Constant.m_updateData[m_checkCnt + j];
                        m_checkSum += m_send60Buf[j] & 0xFF;
                    } else {
                        sendData[j] = Constant.m_updateData[m_checkCnt + j];
                        m_checkSum += sendData[j] & 0xFF;
                    }
                }
                m_checkCnt += sendLen;
                if (Constant.m_bNewVersion) {
                    if (sendLen == 60) {
                        EventBus.getDefault().post(new EventSend1(DataPack.cmd_no_pack(0xB4, m_send60Buf, !m_bSendFinish)));
                    } else {
                        EventBus.getDefault().post(new EventSend1(DataPack.cmd_no_pack(0xB4, sendData, false)));
                    }
                } else {
                    if (sendLen == 60) {
                        EventBus.getDefault().post(new EventSend1(DataPack.cmd_pack(0xB4, m_send60Buf, !m_bSendFinish)));
                    } else {
                        EventBus.getDefault().post(new EventSend1(DataPack.cmd_pack(0xB4, sendData, false)));
                    }
                }
            }
        }
    }

    /**
     * Requests the hardware-info block with no payload; its replies are collected by step 2.
     */
    private void sendCmdHwInfo() {
        if (Constant.m_bNewVersion) {
            EventBus.getDefault().post(new EventSend(DataPack.cmd_no_pack(0xC9, new byte[0], false)));
        } else {
            EventBus.getDefault().post(new EventSend(DataPack.cmd_pack(0xC9, new byte[0], false)));
        }
    }

    /**
     * Replaces the first 32 decoded bytes with Constant.m_hwData, re-encodes all 128 with the key,
     * and writes them with 0xCA as 60, 60 and 8 bytes from offsets 0, 60 and 120, the offset held
     * in sendCmd. The two remaining bytes of the 130-byte buffer are never sent, and only the
     * final 8-byte packet gets flag false.
     */
    private void setHwInfo() {
        byte sendLen = 60;
        int sendCmd = 0;
        byte[] sendData = new byte[130];
        System.arraycopy(Constant.m_hwData, 0, m_hwInfoData, 0, 32);
        for (int i = 0; i < 128; i++) {
            sendData[i] = m_hwInfoData[i];
            sendData[i] ^= m_InforPsw[i];
        }
        for (int i = 0; i < 3; ++i) {
            if (i == 0) {
                sendCmd = 0;
            } else if (i == 1) {
                sendCmd = 60;
            } else if (i == 2) {
                sendCmd = 120;
                sendLen = 8;
            }
            byte[] send_data = new byte[sendLen];
            System.arraycopy(sendData, sendCmd, send_data, 0, sendLen);
            if (Constant.m_bNewVersion) {
                if (sendLen == 60) {
                    EventBus.getDefault().post(new EventSend1(DataPack.cmd_no_pack(0xCA, send_data, true)));
                } else {
                    EventBus.getDefault().post(new EventSend1(DataPack.cmd_no_pack(0xCA, send_data, false)));
                }
            } else {
                if (sendLen == 60) {
                    EventBus.getDefault().post(new EventSend1(DataPack.cmd_pack(0xCA, send_data, true)));
                } else {
                    EventBus.getDefault().post(new EventSend1(DataPack.cmd_pack(0xCA, send_data, false)));
                }
            }
        }
    }

    /**
     * Without this call, EventBus keeps the instance registered and it goes on reacting to
     * replies.
     */
    public void unRegister() {
        EventBus.getDefault().unregister(this);
    }
}
