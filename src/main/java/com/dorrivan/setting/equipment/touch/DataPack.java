/*
 * Builds and parses the 64-byte reports exchanged with the controller. Byte 0 is the report id,
 * byte 1 the command, and byte 2 the payload length in its low 7 bits with bit 7 as a flag; the
 * payload follows, with a checksum byte right after it. cmd_pack and cmd_un_pack also XOR
 * everything from index 1 with code_map, while the cmd_no_ methods leave the bytes plain. Every
 * unpack method returns null for a frame that is not 64 bytes, has a command above 201, has a
 * length above 60 or fails the checksum; otherwise it returns a copy of the payload.
 */
package com.dorrivan.setting.equipment.touch;

public class DataPack {
    private static byte[] code_map = new byte[]{};

    private static boolean m_bEndStatus = false;

    // 处理接收的数据, 解码去掉报文头并校验
    static public byte[] cmd_un_pack(byte[] data)
    {
        int i, len, sum;
        byte[] p;

        len = data.length;
        if(len != 64){
            return null;
        }

        // Decoding happens in place, so the caller's array stays XOR-ed even when null is
        // returned.
        for(i = 1; i < 64; i++)
            data[i]^=code_map[i];

        sum = 0;
        len = data[2] & 0x7f; // 数据长度
        // A length of at most 60 keeps the checksum index len+3 within 63.
        if ((data[1]&0xff) > 201 || (data[2]&0x7f) > 60) {
            return null;
        }

        // For len 4, i takes 1, 3 and 5, XOR-ing the sums of bytes (1,2), (3,4) and (5,6). The
        // bytes are signed, so only the low 8 bits of sum are compared.
        for (i = 1; i < len+2; i += 2)
            sum ^= data[i] + data[i+1];
        //处理接收的数据如果校验错误
        if ((sum&0xff) != (data[len+3]&0xff))
            return null;

        p = new byte[len];
        System.arraycopy(data, 3, p, 0, len);

        return p;
    }

    /**
     * Also returns bit 7 of the length byte in fenbao[0] as 1 or 0. fenbao needs at least one
     * element and is not written when null is returned.
     */
    static public byte[] cmd_un_pack(byte[] data, byte[] fenbao){
        byte[] p;

        if(data.length != 64){
            return null;
        }

        for (int i = 1; i < 64; i++)
            data[i]^=code_map[i];

        int len = data[2] & 0x7f; // 数据长度
        if ((data[1]&0xff) > 201 || (data[2]&0x7f) > 60) {
            return null;
        }
        int sum = 0;
        for (int i = 1; i < len+2; i += 2)
            sum ^= data[i] + data[i+1];
        //处理接收的数据如果校验错误
        if ((sum&0xff) != (data[len+3]&0xff)) {
            return null;
        }
        else{
            p = new byte[len];
            System.arraycopy(data, 3, p, 0, len);
            if((data[2]&0xff)>=128){
                fenbao[0] = 1;
            }
            else{
                fenbao[0] = 0;
            }
        }

        return p;
    }

    // 处理接收的数据, 不解码去掉报文头并校验
    static public byte[] cmd_no_un_pack(byte[] data){
        byte[] p = null;
        int len = data.length;
        if(len != 64){
            return p;
        }

        len = data[2] & 0x7f;
        if ((data[1]&0xff) > 201 || (data[2]&0x7f) > 60) {
            return null;
        }
        int sum = 0;
        for (int i = 1; i < len+2; i += 2)
            sum ^= data[i] + data[i+1];
        //处理接收的数据如果校验错误
        if ((sum&0xff) != (data[len+3]&0xff))
            return null;
        else{
            p = new byte[len];
            System.arraycopy(data, 3, p, 0, len);
        }

        return p;
    }

    // 处理接收的数据, 不解码去掉报文头并校验
    static public byte[] cmd_no_un_pack(byte[] data, byte[] fenbao){
        byte[] p = null;
        int len = data.length;
        if(len != 64){
            return p;
        }

        len = data[2] & 0x7f;
        if ((data[1]&0xff) > 201 || (data[2]&0x7f) > 60) {
            return null;
        }
        int sum = 0;
        for (int i = 1; i < len+2; i += 2)
            sum ^= data[i] + data[i+1];
        //处理接收的数据如果校验错误
        if ((sum&0xff) != (data[len+3]&0xff))
            return null;
        else{
            p = new byte[len];
            System.arraycopy(data, 3, p, 0, len);
            if((data[2]&0xff)>=128){
                fenbao[0] = 1;
            }
            else{
                fenbao[0] = 0;
            }
        }

        return p;
    }

    // 打包数据, 带自加密编码
    static public byte[] cmd_pack(int cmd, byte[] value, boolean isData)
    {
        int i, sum;
        byte [] p = new byte[64];
        int len;
        // value may hold at most 60 bytes, since the checksum goes to index len+3 of the 64-byte
        // frame.
        len = value.length;//传过来的Value 字节数组大小
        p[0] = Constant.reportId; // 0x03:HID,0x05:非HID
        p[1] = (byte)cmd;
        // This flag bit is what the two-argument unpack methods report in fenbao[0]; 10 data bytes
        // give 0x8A.
        if(isData){
            p[2] = (byte)(0x80|len);
        }
        else
        	p[2] = (byte)(0xff&len);//数据长度
        if(len > 0)
            System.arraycopy(value, 0, p, 3, len);//当储存数据区域大小大于0时，则把分配的数据控件，将value 数据从0的位置开始拷贝到p 的第三个元素个数为len

        sum = 0;
        for (i = 1; i < len+2; i += 2)
            sum ^= (p[i] + p[i+1]);

        p[len+3] = (byte)(sum&0xff);//校验和

        // Byte 0 is never XOR-ed, so receivers can still read the report id.
        for (i = 1; i < len+4; i++)
            p[i]^=code_map[i];

        return p;
    }

    // 打包数据, 不加密编码
    static public byte[] cmd_no_pack(int cmd, byte[] value, boolean isData){
        byte [] p = new byte[64];
        int len = value.length;//传过来的Value 字节数组大小
        p[0] = Constant.reportId; // 0x03:HID,0x05:非HID
        p[1] = (byte)cmd;
        if(isData)
            p[2] = (byte)(0x80|len);
        else
            p[2] = (byte)(0xff&len);//数据长度
        if(len > 0)
            System.arraycopy(value, 0, p, 3, len);//当储存数据区域大小大于0时，则把分配的数据控件，将value 数据从0的位置开始拷贝到p 的第三个元素个数为len

        int sum = 0;
        for (int i = 1; i < len+2; i += 2)
            sum ^= (p[i] + p[i+1]);
        p[len+3] = (byte)(sum&0xff);//校验和
        return p;
    }

    public static boolean getEndStatus() {
        return m_bEndStatus;
    }

    public static void setEndStatus(boolean bEndStatus) {
        m_bEndStatus = bEndStatus;
    }
}
