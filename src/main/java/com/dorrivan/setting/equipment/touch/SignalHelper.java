/*
 * Drives a polling exchange with a touch device over EventBus and rebuilds its replies into screen
 * parameters, AGC values and six-part signal frames. The constructor registers the object.
 * startTimerTask then fires every 200 ms and, depending on m_nReviceType, posts a request with
 * command 40 or 42 or resets the signal counters. Each incoming EventReceiver packet is unpacked
 * by DataPack in either the sixth- or fifth-generation format, appended to m_data, and handled
 * once a packet ends the current reply. The state moves from 0 to 1 to 2 and stays at 2, and the
 * timer thread and the background event handler read and write the same public fields.
 */
package com.dorrivan.setting.equipment.touch;

import com.dorrivan.setting.equipment.touch.eventutil.EventAgc;
import com.dorrivan.setting.equipment.touch.eventutil.EventReceiver;
import com.dorrivan.setting.equipment.touch.eventutil.EventScreenParam;
import com.dorrivan.setting.equipment.touch.eventutil.EventSend;
import com.dorrivan.setting.equipment.touch.eventutil.EventSignal;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignalHelper {
    /**
     * Buffer that rebuilds one reply; m_nLength counts the bytes filled so far, and a packet that
     * would run past 1024 bytes clears it.
     */
    public byte[] m_data = new byte[1024];
    /**
     * Holds the six signal segments back to back; each segment is copied from m_data, which is at
     * most 1024 bytes, so six of them fit in these 6144 bytes.
     */
    public byte[] m_signalData = new byte[0x1800];  //存放信号数据
    /**
     * Running offset into m_signalData where the next segment is appended; m_nSignalLen1 to
     * m_nSignalLen6 keep each segment's length for the checks against the scan-pair counts.
     */
    public int m_nSignalLen = 0;
    public int m_nSignalLen1 = 0;
    public int m_nSignalLen2 = 0;
    public int m_nSignalLen3 = 0;
    public int m_nSignalLen4 = 0;
    public int m_nSignalLen5 = 0;
    public int m_nSignalLen6 = 0;
    /**
     * Signal packets are discarded while this is false; it starts false, and the timer sets it
     * true once it has cleared the signal counters in state 2.
     */
    public boolean m_bRevFlag = false;      //主要用来判断是否加载完屏参跟AGC参数
    public int m_nLength = 0; //当前已接收数据的字符长度
    /**
     * Reply state: 0 waits for the 160-byte screen parameters, 1 for the AGC reply and 2 for
     * signal segments; the timer picks its request from the same value.
     */
    public int m_nReviceType = 0;
    /**
     * Number of signal segments stored in the current frame, 0 to 6; it returns to 0 after the
     * sixth segment or a timer reset.
     */
    public int m_nSignalIndex = 0;

    private Timer timer = null;
    private TimerTask task = null;

    /**
     * Registering here is what lets onEventBackgroundThread receive packets; unRegister must be
     * called to stop both delivery and the timer.
     */
    public SignalHelper() {
        EventBus.getDefault().register(this);
    }

    /**
     * Stores the bytes in m_data as segment number m_nSignalIndex. Segment 1 overwrites from
     * offset 0 and restarts the running total, segments 2 to 5 append at m_nSignalLen, and each of
     * segments 1 to 5 then posts an EventSend; segment 6 only appends. For example, with lengths
     * 38 and 30, segment 2 lands at offset 38 and the total becomes 68.
     */
    private void sendSignalData()
    {
        if (m_nSignalIndex == 1)
        {
            m_nSignalLen = m_nLength;
            m_nSignalLen1 = m_nLength;
            System.arraycopy(m_data, 0, m_signalData, 0, m_nLength);
            if(Constant.m_bNewVersion){
                EventBus.getDefault().post(new EventSend(new byte[]{}));
            }else {
                EventBus.getDefault().post(new EventSend(new byte[]{}));
            }
        }
        else if (m_nSignalIndex == 2)
        {
            System.arraycopy(m_data, 0, m_signalData, m_nSignalLen, m_nLength);
            m_nSignalLen2 = m_nLength;
            m_nSignalLen += m_nLength;
            if(Constant.m_bNewVersion){
                EventBus.getDefault().post(new EventSend(new byte[]{}));
            }else {
                EventBus.getDefault().post(new EventSend(new byte[]{}));
            }
        }
        else if (m_nSignalIndex == 3)
        {
            System.arraycopy(m_data, 0, m_signalData, m_nSignalLen, m_nLength);
            m_nSignalLen3 = m_nLength;
            m_nSignalLen += m_nLength;
            if(Constant.m_bNewVersion){
                EventBus.getDefault().post(new EventSend(new byte[]{}));
            }else {
                EventBus.getDefault().post(new EventSend(new byte[]{}));
            }
        }
        else if (m_nSignalIndex == 4)
        {
            System.arraycopy(m_data, 0, m_signalData, m_nSignalLen, m_nLength);
            m_nSignalLen4 = m_nLength;
            m_nSignalLen += m_nLength;
            if(Constant.m_bNewVersion){
                EventBus.getDefault().post(new EventSend(new byte[]{}));
            }else {
                EventBus.getDefault().post(new EventSend(new byte[]{}));
            }
        }
        else if (m_nSignalIndex == 5)
        {
            System.arraycopy(m_data, 0, m_signalData, m_nSignalLen, m_nLength);
            m_nSignalLen5 = m_nLength;
            m_nSignalLen += m_nLength;
            if(Constant.m_bNewVersion){
                EventBus.getDefault().post(new EventSend(new byte[]{}));
            }else {
                EventBus.getDefault().post(new EventSend(new byte[]{}));
            }
        }
        else if (m_nSignalIndex == 6)
        {
            System.arraycopy(m_data, 0, m_signalData, m_nSignalLen, m_nLength);
            m_nSignalLen6 = m_nLength;
            m_nSignalLen += m_nLength;
        }
    }

    /**
     * Zeroes only the bytes used so far and rewinds the write position, so the next packet starts
     * a new reply.
     */
    private void resetData()
    {
        for (int i = 0; i < m_nLength; i++)
        {
            m_data[i] = 0x00;
        }
        m_nLength = 0;
    }

    /**
     * Maps a byte offset in the reply to one of six AGC slots, 0x013E to AGC_1 up to 0x0143 to
     * AGC_6; any other offset is ignored.
     */
    private void setAgcData(int nOffset, int nData)
    {
        if(nOffset == 0x013E){
            Constant.AGC_1 = nData;
        }else if(nOffset == 0x013F){
            Constant.AGC_2 = nData;
        }else if(nOffset == 0x0140){
            Constant.AGC_3 = nData;
        }else if(nOffset == 0x0141){
            Constant.AGC_4 = nData;
        }else if(nOffset == 0x0142){
            Constant.AGC_5 = nData;
        }else if(nOffset == 0x0143){
            Constant.AGC_6 = nData;
        }

    }

    /**
     * Delivered on a background thread, so this handler runs off the main thread at the same time
     * as the timer task.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(EventReceiver receiver) {
        byte[] data = receiver.getResourceMsg();
        // 判断是不是设备的ID
        if(data[0]!= Constant.reportId)
            return;
        // recv_lenth is an out parameter: the unpack call writes the continuation flag into its
        // single element.
        byte[] recv_lenth = new byte[1];
        byte[] recvBag = null;
        int reallen= 0;
        // 六代协议
        if (Constant.m_bNewVersion) {
            //获取去掉了开始字符的数据包，是否还有下一包存放在recv_lenth[0]，1表示还有下一包，0表示是最后一包
            final byte[] h7_data = DataPack.cmd_no_un_pack(data, recv_lenth);
            // 判断包数据长度
            if (h7_data == null || h7_data.length == 0)
                return;
            reallen = h7_data.length;
            recvBag = h7_data;
        } else {
            // 五代协议
            //获取去掉了开始字符的数据包，是否还有下一包存放在recv_lenth[0]，1表示还有下一包，0表示是最后一包
            final byte[] bags = DataPack.cmd_un_pack(data, recv_lenth);
            // 判断包数据长度
            if (bags == null || bags.length == 0) {
                return;
            }
            reallen = bags.length;
            recvBag = bags;
        }

        // A packet that would not fit in the space left in m_data throws away the partial reply as
        // well as the packet.
        if (reallen > m_data.length - m_nLength) {
            resetData();
            return;
        }
        System.arraycopy(recvBag, 0, m_data, m_nLength, reallen);
        m_nLength = m_nLength + reallen;
        // A full-size packet (60 bytes or more) flagged as having a successor stays buffered while
        // the handler waits; a shorter packet or one flagged as last closes the reply and is
        // handled below.
        if ((reallen >=60)  && 1== recv_lenth[0]) {
            return;
        }
        if (m_nReviceType == 0){
            // 判断长度，防止收到上一轮的数据
            if(m_nLength == 160) {
                String temp1 = Integer.toHexString(m_data[32] & 0xFF);//蓝牙版本
                String temp2 = Integer.toHexString(m_data[33] & 0xFF);
                String temp3 = Integer.toHexString(m_data[34] & 0xFF);
                String temp4 = Integer.toHexString(m_data[35] & 0xFF);
                //X scan pair
                int temp31 =m_data[40]&0xff;
                //Y scan pair
                int temp32 =m_data[44]&0xff;
                //Tx num(X)
                int temp33 =m_data[48]&0xff;
                //Tx num(Y)
                int temp34 =(m_data[52]&0xff) + (m_data[53]&0xff)*256 + (m_data[54]&0xff)*65536 + (m_data[55]&0xff)*16777216;
                //Rx num(X)
                int temp35 =(m_data[56]&0xff) + (m_data[57]&0xff)*256 + (m_data[58]&0xff)*65536 + (m_data[59]&0xff)*16777216;

                // Up to 20 bytes are copied from offset 60 and up to 20 from offset 80, limited by
                // the counts read from offsets 44 and 48; the rest of each array stays zero.
                int[] temp13 = new int[20];
                int[] temp14 = new int[20];

                for (int i = 0; i < Math.min(temp32, temp13.length); i++) {
                    temp13[i] = m_data[60+i] &0xff;
                }
                for (int i = 0; i < Math.min(temp33, temp14.length); i++) {
                    temp14[i] = m_data[80+i] &0xff;
                }

                // Padding keeps every byte at two hex digits, and the bytes are joined highest
                // first. For bytes 01 0A 00 00 at offsets 32 to 35, the joined string is 00000a01,
                // which parses to 2561.
                if (temp1.length() == 1) {
                    temp1 = 0 + temp1;
                }
                if (temp2.length() == 1) {
                    temp2 = 0 + temp2;
                }
                if (temp3.length() == 1) {
                    temp3 = 0 + temp3;
                }
                if (temp4.length() == 1) {
                    temp4 = 0 + temp4;
                }
                String temp = temp4 + temp3 + temp2 + temp1;//获取蓝牙十六进制版本号
                long flsb = Integer.parseInt(temp, 16);
                EventBus.getDefault().post(new EventScreenParam(temp31, temp32, temp33, temp34, temp35, temp13, temp14, flsb));
                // Only a reply of exactly 160 bytes advances the state; a reply of any other
                // length in state 0 is cleared by the reset at the end.
                m_nReviceType = 1;
            }
        }
        else if (m_nReviceType == 1) {
            // 判断长度，防止收到上一轮的数据
            if((m_nLength == 256) && (Constant.m_bNewVersion)) {
                String temp_AgcValue = "";
                // Six AGC bytes at 0x9C to 0xA1 are collected as a space-separated string and
                // stored under offsets 0x013E to 0x0143. For i = 156 the offset is 156 + 0x013E -
                // 0x9C = 0x013E, which is AGC_1.
                for (int i = 156; i < 162; i++){ // 0x9C-0xA1
                    temp_AgcValue += String.valueOf(m_data[i]&0xff)+" ";
                    setAgcData(i + 0x013E - 0x9C,m_data[i]&0xff);
                }
                // 信号强度
                int temp0 = m_data[21]&0xff;
                // mac版本号
                byte temp5 = m_data[26];
                // xx版本号
                byte temp6 = m_data[27];
                // 序列号
                byte[] temp7 = new byte[6];
                // 顺序代码
                byte[] temp8 = new byte[6];
                System.arraycopy(m_data,28,temp7,0,6);
                System.arraycopy(m_data,40,temp8,0,6);

                EventBus.getDefault().post(new EventAgc(temp_AgcValue, temp0, temp5, temp6, temp7, temp8));
                m_nReviceType = 2;
            }
            else if((m_nLength == 324) && (!Constant.m_bNewVersion)) {
                String temp_AgcValue = "";
                // In the fifth-generation reply the AGC bytes already sit at offsets 0x013E to
                // 0x0143, so the index goes to setAgcData unchanged.
                for (int i = 318; i < 324; i++){ // 0x13E-0x143
                    temp_AgcValue += String.valueOf(m_data[i]&0xff)+" ";
                    setAgcData(i,m_data[i]&0xff);
                }
                int temp0 = m_data[17]&0xff;
                byte temp5 = m_data[20];
                byte temp6 = m_data[21];
                // 由两段数据拼接而成
                byte[] temp7 = new byte[24];
                byte[] temp8 = new byte[10];
                // temp7 takes 15 bytes from offset 22 and 9 bytes from offset 202, filling all 24
                // of its bytes.
                System.arraycopy(m_data,22,temp7,0,15);
                System.arraycopy(m_data,202,temp7,15,9);
                System.arraycopy(m_data,37,temp8,0,10);

                EventBus.getDefault().post(new EventAgc(temp_AgcValue, temp0, temp5, temp6, temp7, temp8));
                m_nReviceType = 2;
            }

        }
        else if (m_nReviceType == 2) {
            // Signal segments that arrive before the timer has finished its state 2 reset are
            // discarded.
            if(!m_bRevFlag){
                resetData();
                return;
            }
            if(m_nSignalIndex < 6){
                if (reallen== 0){
                    resetData();
                    return;
                }else{
                    m_nSignalIndex++;
                    sendSignalData();
                }
            }
            // After six segments the frame is checked. With X scan pairs X and Y scan pairs Y, the
            // expected segment lengths are X+8, X, X+8, Y+8, Y, Y+8, for example 38, 30, 38, 28,
            // 20, 28 when X is 30 and Y is 20. When either count is zero, the check is skipped and
            // the frame is posted.
            if(m_nSignalIndex >= 6){
                m_nSignalIndex = 0;

                int nRx1 = 8 + Constant.m_nXScanPairs;
                int nTx1 = 8 + Constant.m_nYScanPairs;

                //判断数据是否异常
                if (Constant.m_nXScanPairs > 0 && Constant.m_nYScanPairs > 0
                        && (nRx1 != m_nSignalLen1
                        || Constant.m_nXScanPairs != m_nSignalLen2
                        || nRx1 != m_nSignalLen3
                        || nTx1 != m_nSignalLen4
                        || Constant.m_nYScanPairs != m_nSignalLen5
                        || nTx1 != m_nSignalLen6)){
                    resetData();
                    // A frame that fails the check is dropped under the fifth-generation protocol;
                    // under the sixth-generation one it is checked again with looser rules.
                    if (!Constant.m_bNewVersion)
                    {
                        return;
                    }
                    // 六代协议：长度可以是扫描对数或扫描对数+8
                    if (m_nSignalLen1 != Constant.m_nXScanPairs && m_nSignalLen1 != Constant.m_nXScanPairs+8)
                    {
                        resetData();
                        return;
                    }
                    if (m_nSignalLen3 != Constant.m_nXScanPairs && m_nSignalLen3 != Constant.m_nXScanPairs+8)
                    {
                        resetData();
                        return;
                    }
                    if (m_nSignalLen4 != Constant.m_nYScanPairs && m_nSignalLen4 != Constant.m_nYScanPairs+8)
                    {
                        resetData();
                        return;
                    }
                    // Segments 2 and 5 must still match the scan-pair counts exactly.
                    if ((m_nSignalLen6 != Constant.m_nYScanPairs && m_nSignalLen6 != Constant.m_nYScanPairs+8) || m_nSignalLen2 != Constant.m_nXScanPairs || m_nSignalLen5 != Constant.m_nYScanPairs)
                    {
                        resetData();
                        return;
                    }
                    // EventSignal receives m_signalData itself together with the six lengths, and
                    // m_nSignalLen goes back to 0 for the next frame.
                    EventBus.getDefault().post(new EventSignal(m_signalData, m_nSignalLen1, m_nSignalLen2, m_nSignalLen3, m_nSignalLen4, m_nSignalLen5,m_nSignalLen6));
                    m_nSignalLen = 0;
                }else{
                    EventBus.getDefault().post(new EventSignal(m_signalData, m_nSignalLen1, m_nSignalLen2, m_nSignalLen3, m_nSignalLen4, m_nSignalLen5,m_nSignalLen6));
                    m_nSignalLen = 0;
                    if (Constant.m_bNewVersion)
                    {
                        return;
                    }
                }
            }
        }

        resetData();
    }

    /**
     * A call made while a timer exists does nothing. The task runs at once and then every 200 ms.
     * It posts command 40 in state 0 and command 42 in state 1, packed by DataPack in the active
     * protocol's format, and repeats on every tick until the matching reply advances
     * m_nReviceType.
     */
    public void startTimerTask() {
        if (timer == null) {
            timer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    if (m_nReviceType == 0){
                        if(Constant.m_bNewVersion){
                            EventBus.getDefault().post(new EventSend(DataPack.cmd_no_pack(40, new byte[]{}, false)));
                        }else {
                            EventBus.getDefault().post(new EventSend(DataPack.cmd_pack(40, new byte[]{}, false)));
                        }
                    }
                    else if (m_nReviceType == 1) {
                        if(Constant.m_bNewVersion){
                            EventBus.getDefault().post(new EventSend(DataPack.cmd_no_pack(42, new byte[]{}, false)));
                        }else {
                            EventBus.getDefault().post(new EventSend(DataPack.cmd_pack(42, new byte[]{}, false)));
                        }
                    }
                    else if (m_nReviceType == 2) {
                        // Clearing m_bRevFlag first makes the handler discard signal packets while
                        // the counters and buffer are reset; setting it true at the end lets the
                        // next six segments be collected.
                        m_bRevFlag = false;
                        m_nSignalIndex = 0;

                        if(Constant.m_bNewVersion){
                            EventBus.getDefault().post(new EventSend(new byte[]{}));
                        }else {
                            EventBus.getDefault().post(new EventSend(new byte[]{}));
                        }

                        m_nSignalLen = 0;
                        m_nSignalLen1 =0;
                        m_nSignalLen2 = 0;
                        m_nSignalLen3 = 0;
                        m_nSignalLen4 = 0;
                        m_nSignalLen5 = 0;
                        m_nSignalLen6 = 0;
                        m_nSignalIndex = 0;
                        resetData();
                        m_bRevFlag = true;
                    }
                }
            };

            timer.schedule(task, new Date(), 200); //每200毫秒执行一次
        }
    }

    /**
     * The null checks let this run when no timer was started, and nulling both fields lets
     * startTimerTask create a fresh timer later.
     */
    private void timerCancel() {
        if (timer != null) {
            timer.cancel();
        }
        if (task != null) {
            task.cancel();
        }
        timer = null;
        task = null;
    }

    /**
     * Stops polling and event delivery; m_nReviceType and the buffers keep their values.
     */
    public void unRegister() {
        timerCancel();
        EventBus.getDefault().unregister(this);
    }
}
