/*
 * Produces a keystream from a 32-bit shift register whose feedback is the parity of tap-selected
 * bits, and XORs it over a buffer. MK1_decoder seeds the register from the first four input bytes,
 * big-endian, and forms the upper half of the taps from the low 16 bits of m_mks1. It then decodes
 * each later byte with one keystream byte. initData instead primes the register from fixed values
 * and keeps the result in m_MKS_SB.
 */
package com.dorrivan.setting.equipment.touch;

public class MK1 {
    private long MKS1 = 269566227, MKS2 = 2109441;
    private long m_KMS_S, m_dat, m_MKS_SB;
    private byte m_kk[] = new byte[4];
    private byte m_lxor;
    private void MK_SET(long v)
    {
        m_KMS_S = v;
        m_lxor = 0;
    }
    public void initData(){
        MK_SET(7365473L);
        m_dat = MKS2;
        MK_OP(false);
        MK_OP(false);
        MK_OP(false);
        MK_OP(false);
        m_MKS_SB = m_KMS_S;
    }

    // 从移位寄存器逐位取出8位, 组成一个输出字节
    private byte MK_OP(boolean isout)
    {
        byte lout = 0;
        long od, ks;
        for (int i = 0; i < 8; i++)
        {
            ks = m_KMS_S;
            // A negative value stands for a register with bit 31 set. The feedback below adds
            // -2^31, turning 5 into 5 - 2^31, and this step then makes it 2^31 + 5.
            if(ks<0){
                ks += 4294967296L;
                m_KMS_S = ks;
            }

            od = m_dat;
            if(od<0){
                od =od + 4294967296L;
            }
            lout = (byte)((lout & 0xff) >> 1);
            if ((m_KMS_S & 1) == 1)
                lout = (byte)(lout + 128);
            m_KMS_S = m_KMS_S / 2;
            for (int i1 = 0; i1 < 32; i1++)
            {
                // m_lxor keeps a running parity of register bits selected by the taps in od. It
                // uses the value before the shift and is never cleared between bits.
                if ((od & 1) > 0)
                    m_lxor = (byte)((int) (ks & 1) ^ m_lxor);
                od /= 2;
                ks /= 2;
            }
            if ((m_lxor & 1) > 0)
                if ( m_KMS_S < 2147483647L &&  m_KMS_S > 0)
                    m_KMS_S += -2147483648L;
        }

        return lout;
    }

    public long MK1_decoder(long m_mks1, byte[] m_indata, byte[] m_outdata, long l)
    {
        long i1, i2;

        int i = 0;

        i1 = (int)((int)(m_indata[0]&0xff)*0x1000000 +
                (int)(m_indata[1]&0xff)*0x10000 +
                (int)(m_indata[2]&0xff)*0x100 +
                (int)(m_indata[3]&0xff));

        if (i1 == 0) i1 = 0x56341141;
        m_kk[3] = (byte)((m_mks1 >> 8) & 0xff);
        m_kk[2] = (byte)(m_mks1 & 0xff);
        m_kk[1] = 'A';
        m_kk[0] = 19;
        m_dat = (int)(m_kk[3]&0xff) * 0x1000000 + (int)(m_kk[2]&0xff) * 0x10000 + 0x4113;
        MK_SET(i1);

        i2 = l ;
        // The output length is l-4; an l of 4 or less writes nothing and returns 0.
        while(i < i2-4)
        {
            m_outdata[i] = (byte)((m_indata[i+4] &0xFF )^ (MK_OP(true) & 0xFF)) ;
            i ++;
        }
        return i;
    }

}
