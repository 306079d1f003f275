package com.dorrivan.setting.utils;

/**
 * Builds per-channel gamma ramps that tint a display toward a colour temperature. The table holds
 * three multipliers (red, green, blue) per 100 K step from 1000 K. Each row is read as the value
 * at its lower bound, so row n starts at index 3n and stands for 1000 + 100n K. Every value lies
 * in 0..1. Rows up to the 6500 K row keep red at 1.0 and later rows keep blue at 1.0. The 6500 K
 * row is 1.0 on all three, so exactly 6500 K leaves the ramp unchanged. Rows below 2000 K have
 * blue 0.0, so temperatures up to 1900 K blank the blue ramp. The interpolation reads one row past
 * the requested one, so the last row only ever serves as an upper neighbour. Adding or removing a
 * row shifts every later index.
 */
public class ColorTempUtil {

    //将K编译成红绿蓝
    private static final double blackbody_color[] = {
            1.0, 0.18172716,        0.0, // from 1000 to 1100 K
            1.0, 0.25503671,        0.0, // from 1100 to 1200 K
            1.0, 0.30942099,        0.0, // from 1200 to 1300 K
            1.0, 0.35357379,        0.0, // from 1300 to 1400 K
            1.0, 0.39091524,        0.0, // from 1400 to 1500 K
            1.0, 0.42322816,        0.0, // from 1500 to 1600 K
            1.0, 0.45159884,        0.0, // from 1600 to 1700 K
            1.0, 0.47675916,        0.0, // from 1700 to 1800 K
            1.0, 0.49923747,        0.0, // from 1800 to 1900 K
            1.0, 0.51943421,        0.0, // from 1900 to 2000 K
            1.0, 0.54360078,        0.08679949,  // from 2000 to 2100 K
            1.0, 0.56618736,        0.14065513,  // from 2100 to 2200 K
            1.0, 0.58734976,        0.18362641,  // from 2200 to 2300 K
            1.0, 0.60724493,        0.22137978,  // from 2300 to 2400 K
            1.0, 0.62600248,        0.25591950,  // from 2400 to 2500 K
            1.0, 0.64373109,        0.28819679,  // from 2500 to 2600 K
            1.0, 0.66052319,        0.31873863,  // from 2600 to 2700 K
            1.0, 0.67645822,        0.34786758,  // from 2700 to 2800 K
            1.0, 0.69160518,        0.37579588,  // from 2800 to 2900 K
            1.0, 0.70602449,        0.40267128,  // from 2900 to 3000 K
            1.0, 0.71976951,        0.42860152,  // from 3000 to 3100 K
            1.0, 0.73288760,        0.45366838,  // from 3100 to 3200 K
            1.0, 0.74542112,        0.47793608,  // from 3200 to 3300 K
            1.0, 0.75740814,        0.50145662,  // from 3300 to 3400 K
            1.0, 0.76888303,        0.52427322,  // from 3400 to 3500 K
            1.0, 0.77987699,        0.54642268,  // from 3500 to 3600 K
            1.0, 0.79041843,        0.56793692,  // from 3600 to 3700 K
            1.0, 0.80053332,        0.58884417,  // from 3700 to 3800 K
            1.0, 0.81024551,        0.60916971,  // from 3800 to 3900 K
            1.0, 0.81957693,        0.62893653,  // from 3900 to 4000 K
            1.0, 0.82854786,        0.64816570,  // from 4000 to 4100 K
            1.0, 0.83717703,        0.66687674,  // from 4100 to 4200 K
            1.0, 0.84548188,        0.68508786,  // from 4200 to 4300 K
            1.0, 0.85347859,        0.70281616,  // from 4300 to 4400 K
            1.0, 0.86118227,        0.72007777,  // from 4400 to 4500 K
            1.0, 0.86860704,        0.73688797,  // from 4500 to 4600 K
            1.0, 0.87576611,        0.75326132,  // from 4600 to 4700 K
            1.0, 0.88267187,        0.76921169,  // from 4700 to 4800 K
            1.0, 0.88933596,        0.78475236,  // from 4800 to 4900 K
            1.0, 0.89576933,        0.79989606,  // from 4900 to 5000 K
            1.0, 0.90198230,        0.81465502,  // from 5000 to 5100 K
            1.0, 0.90963069,        0.82838210,  // from 5100 to 5200 K
            1.0, 0.91710889,        0.84190889,  // from 5200 to 5300 K
            1.0, 0.92441842,        0.85523742,  // from 5300 to 5400 K
            1.0, 0.93156127,        0.86836903,  // from 5400 to 5500 K
            1.0, 0.93853986,        0.88130458,  // from 5500 to 5600 K
            1.0, 0.94535695,        0.89404470,  // from 5600 to 5700 K
            1.0, 0.95201559,        0.90658983,  // from 5700 to 5800 K
            1.0, 0.95851906,        0.91894041,  // from 5800 to 5900 K
            1.0, 0.96487079,        0.93109690,  // from 5900 to 6000 K
            1.0, 0.97107439,        0.94305985,  // from 6000 to 6100 K
            1.0, 0.97713351,        0.95482993,  // from 6100 to 6200 K
            1.0, 0.98305189,        0.96640795,  // from 6200 to 6300 K
            1.0, 0.98883326,        0.97779486,  // from 6300 to 6400 K
            1.0, 0.99448139,        0.98899179,  // from 6400 to 6500 K
            1.0, 1.0,       1.0, // from 6500 to 6600 K
            0.98947904,     0.99348723,  1.0, // from 6600 to 6700 K
            0.97940448,     0.98722715,  1.0, // from 6700 to 6800 K
            0.96975025,     0.98120637,  1.0, // from 6800 to 6900 K
            0.96049223,     0.97541240,  1.0, // from 6900 to 7000 K
            0.95160805,     0.96983355,  1.0, // from 7000 to 7100 K
            0.94303638,     0.96443333,  1.0, // from 7100 to 7200 K
            0.93480451,     0.95923080,  1.0, // from 7200 to 7300 K
            0.92689056,     0.95421394,  1.0, // from 7300 to 7400 K
            0.91927697,     0.94937330,  1.0, // from 7400 to 7500 K
            0.91194747,     0.94470005,  1.0, // from 7500 to 7600 K
            0.90488690,     0.94018594,  1.0, // from 7600 to 7700 K
            0.89808115,     0.93582323,  1.0, // from 7700 to 7800 K
            0.89151710,     0.93160469,  1.0, // from 7800 to 7900 K
            0.88518247,     0.92752354,  1.0, // from 7900 to 8000 K
            0.87906581,     0.92357340,  1.0, // from 8000 to 8100 K
            0.87315640,     0.91974827,  1.0, // from 8100 to 8200 K
            0.86744421,     0.91604254,  1.0, // from 8200 to 8300 K
            0.86191983,     0.91245088,  1.0, // from 8300 to 8400 K
            0.85657444,     0.90896831,  1.0, // from 8400 to 8500 K
            0.85139976,     0.90559011,  1.0, // from 8500 to 8600 K
            0.84638799,     0.90231183,  1.0, // from 8600 to 8700 K
            0.84153180,     0.89912926,  1.0, // from 8700 to 8800 K
            0.83682430,     0.89603843,  1.0, // from 8800 to 8900 K
            0.83225897,     0.89303558,  1.0, // from 8900 to 9000 K
            0.82782969,     0.89011714,  1.0, // from 9000 to 9100 K
            0.82353066,     0.88727974,  1.0, // from 9100 to 9200 K
            0.81935641,     0.88452017,  1.0, // from 9200 to 9300 K
            0.81530175,     0.88183541,  1.0, // from 9300 to 9400 K
            0.81136180,     0.87922257,  1.0, // from 9400 to 9500 K
            0.80753191,     0.87667891,  1.0, // from 9500 to 9600 K
            0.80380769,     0.87420182,  1.0, // from 9600 to 9700 K
            0.80018497,     0.87178882,  1.0, // from 9700 to 9800 K
            0.79665980,     0.86943756,  1.0, // from 9800 to 9900 K
            0.79322843,     0.86714579,  1.0, // from 9900 to 10000 K
            0.78988728,     0.86491137,  1.0, // from 10000 to 10100 K
            0.78663296,     0.86273225,  1.0, // from 10100 to 10200 K
            0.78346225,     0.86060650,  1.0, // from 10200 to 10300 K
            0.78037207,     0.85853224,  1.0, // from 10300 to 10400 K
            0.77735950,     0.85650771,  1.0, // from 10400 to 10500 K
            0.77442176,     0.85453121,  1.0, // from 10500 to 10600 K
            0.77155617,     0.85260112,  1.0, // from 10600 to 10700 K
            0.76876022,     0.85071588,  1.0, // from 10700 to 10800 K
            0.76603147,     0.84887402,  1.0, // from 10800 to 10900 K
            0.76336762,     0.84707411,  1.0, // from 10900 to 11000 K
            0.76076645,     0.84531479,  1.0, // from 11000 to 11100 K
            0.75822586,     0.84359476,  1.0, // from 11100 to 11200 K
            0.75574383,     0.84191277,  1.0, // from 11200 to 11300 K
            0.75331843,     0.84026762,  1.0, // from 11300 to 11400 K
            0.75094780,     0.83865816,  1.0, // from 11400 to 11500 K
            0.74863017,     0.83708329,  1.0, // from 11500 to 11600 K
            0.74636386,     0.83554194,  1.0, // from 11600 to 11700 K
            0.74414722,     0.83403311,  1.0, // from 11700 to 11800 K
            0.74197871,     0.83255582,  1.0, // from 11800 to 11900 K
            0.73985682,     0.83110912,  1.0, // from 11900 to 12000 K
            0.73778012,     0.82969211,  1.0, // from 12000 to 12100 K
            0.73574723,     0.82830393,  1.0, // from 12100 to 12200 K
            0.73375683,     0.82694373,  1.0, // from 12200 to 12300 K
            0.73180765,     0.82561071,  1.0, // from 12300 to 12400 K
            0.72989845,     0.82430410,  1.0, // from 12400 to 12500 K
            0.72802807,     0.82302316,  1.0, // from 12500 to 12600 K
            0.72619537,     0.82176715,  1.0, // from 12600 to 12700 K
            0.72439927,     0.82053539,  1.0, // from 12700 to 12800 K
            0.72263872,     0.81932722,  1.0, // from 12800 to 12900 K
            0.72091270,     0.81814197,  1.0, // from 12900 to 13000 K
            0.71922025,     0.81697905,  1.0, // from 13000 to 13100 K
            0.71756043,     0.81583783,  1.0, // from 13100 to 13200 K
            0.71593234,     0.81471775,  1.0, // from 13200 to 13300 K
            0.71433510,     0.81361825,  1.0, // from 13300 to 13400 K
            0.71276788,     0.81253878,  1.0, // from 13400 to 13500 K
            0.71122987,     0.81147883,  1.0, // from 13500 to 13600 K
            0.70972029,     0.81043789,  1.0, // from 13600 to 13700 K
            0.70823838,     0.80941546,  1.0, // from 13700 to 13800 K
            0.70678342,     0.80841109,  1.0, // from 13800 to 13900 K
            0.70535469,     0.80742432,  1.0, // from 13900 to 14000 K
            0.70395153,     0.80645469,  1.0, // from 14000 to 14100 K
            0.70257327,     0.80550180,  1.0, // from 14100 to 14200 K
            0.70121928,     0.80456522,  1.0, // from 14200 to 14300 K
            0.69988894,     0.80364455,  1.0, // from 14300 to 14400 K
            0.69858167,     0.80273941,  1.0, // from 14400 to 14500 K
            0.69729688,     0.80184943,  1.0, // from 14500 to 14600 K
            0.69603402,     0.80097423,  1.0, // from 14600 to 14700 K
            0.69479255,     0.80011347,  1.0, // from 14700 to 14800 K
            0.69357196,     0.79926681,  1.0, // from 14800 to 14900 K
            0.69237173,     0.79843391,  1.0, // from 14900 to 15000 K
            0.69119138,     0.79761446,  1.0, // from 15000 to 15100 K
            0.69003044,     0.79680814,  1.0, // from 15100 to 15200 K
            0.68888844,     0.79601466,  1.0, // from 15200 to 15300 K
            0.68776494,     0.79523371,  1.0, // from 15300 to 15400 K
            0.68665951,     0.79446502,  1.0, // from 15400 to 15500 K
            0.68557173,     0.79370830,  1.0, // from 15500 to 15600 K
            0.68450119,     0.79296330,  1.0, // from 15600 to 15700 K
            0.68344751,     0.79222975,  1.0, // from 15700 to 15800 K
            0.68241029,     0.79150740,  1.0, // from 15800 to 15900 K
            0.68138918,     0.79079600,  1.0, // from 15900 to 16000 K
            0.68038380,     0.79009531,  1.0, // from 16000 to 16100 K
            0.67939381,     0.78940511,  1.0, // from 16100 to 16200 K
            0.67841888,     0.78872517,  1.0, // from 16200 to 16300 K
            0.67745866,     0.78805526,  1.0, // from 16300 to 16400 K
            0.67651284,     0.78739518,  1.0, // from 16400 to 16500 K
            0.67558112,     0.78674472,  1.0, // from 16500 to 16600 K
            0.67466317,     0.78610368,  1.0, // from 16600 to 16700 K
            0.67375872,     0.78547186,  1.0, // from 16700 to 16800 K
            0.67286748,     0.78484907,  1.0, // from 16800 to 16900 K
            0.67198916,     0.78423512,  1.0, // from 16900 to 17000 K
            0.67112350,     0.78362984,  1.0, // from 17000 to 17100 K
            0.67027024,     0.78303305,  1.0, // from 17100 to 17200 K
            0.66942911,     0.78244457,  1.0, // from 17200 to 17300 K
            0.66859988,     0.78186425,  1.0, // from 17300 to 17400 K
            0.66778228,     0.78129191,  1.0, // from 17400 to 17500 K
            0.66697610,     0.78072740,  1.0, // from 17500 to 17600 K
            0.66618110,     0.78017057,  1.0, // from 17600 to 17700 K
            0.66539706,     0.77962127,  1.0, // from 17700 to 17800 K
            0.66462376,     0.77907934,  1.0, // from 17800 to 17900 K
            0.66386098,     0.77854465,  1.0, // from 17900 to 18000 K
            0.66310852,     0.77801705,  1.0, // from 18000 to 18100 K
            0.66236618,     0.77749642,  1.0, // from 18100 to 18200 K
            0.66163375,     0.77698261,  1.0, // from 18200 to 18300 K
            0.66091106,     0.77647551,  1.0, // from 18300 to 18400 K
            0.66019791,     0.77597498,  1.0, // from 18400 to 18500 K
            0.65949412,     0.77548090,  1.0, // from 18500 to 18600 K
            0.65879952,     0.77499315,  1.0, // from 18600 to 18700 K
            0.65811392,     0.77451161,  1.0, // from 18700 to 18800 K
            0.65743716,     0.77403618,  1.0, // from 18800 to 18900 K
            0.65676908,     0.77356673,  1.0, // from 18900 to 19000 K
            0.65610952,     0.77310316,  1.0, // from 19000 to 19100 K
            0.65545831,     0.77264537,  1.0, // from 19100 to 19200 K
            0.65481530,     0.77219324,  1.0, // from 19200 to 19300 K
            0.65418036,     0.77174669,  1.0, // from 19300 to 19400 K
            0.65355332,     0.77130560,  1.0, // from 19400 to 19500 K
            0.65293404,     0.77086988,  1.0, // from 19500 to 19600 K
            0.65232240,     0.77043944,  1.0, // from 19600 to 19700 K
            0.65171824,     0.77001419,  1.0, // from 19700 to 19800 K
            0.65112144,     0.76959404,  1.0, // from 19800 to 19900 K
            0.65053187,     0.76917889,  1.0, // from 19900 to 20000 K
            0.64994941,     0.76876866,  1.0, // from 20000 to 20100 K
            0.64937392,     0.76836326,  1.0, // from 20100 to 20200 K
            0.64880528,     0.76796263,  1.0, // from 20200 to 20300 K
            0.64824339,     0.76756666,  1.0, // from 20300 to 20400 K
            0.64768812,     0.76717529,  1.0, // from 20400 to 20500 K
            0.64713935,     0.76678844,  1.0, // from 20500 to 20600 K
            0.64659699,     0.76640603,  1.0, // from 20600 to 20700 K
            0.64606092,     0.76602798,  1.0, // from 20700 to 20800 K
            0.64553103,     0.76565424,  1.0, // from 20800 to 20900 K
            0.64500722,     0.76528472,  1.0, // from 20900 to 21000 K
            0.64448939,     0.76491935,  1.0, // from 21000 to 21100 K
            0.64397745,     0.76455808,  1.0, // from 21100 to 21200 K
            0.64347129,     0.76420082,  1.0, // from 21200 to 21300 K
            0.64297081,     0.76384753,  1.0, // from 21300 to 21400 K
            0.64247594,     0.76349813,  1.0, // from 21400 to 21500 K
            0.64198657,     0.76315256,  1.0, // from 21500 to 21600 K
            0.64150261,     0.76281076,  1.0, // from 21600 to 21700 K
            0.64102399,     0.76247267,  1.0, // from 21700 to 21800 K
            0.64055061,     0.76213824,  1.0, // from 21800 to 21900 K
            0.64008239,     0.76180740,  1.0, // from 21900 to 22000 K
            0.63961926,     0.76148010,  1.0, // from 22000 to 22100 K
            0.63916112,     0.76115628,  1.0, // from 22100 to 22200 K
            0.63870790,     0.76083590,  1.0, // from 22200 to 22300 K
            0.63825953,     0.76051890,  1.0, // from 22300 to 22400 K
            0.63781592,     0.76020522,  1.0, // from 22400 to 22500 K
            0.63737701,     0.75989482,  1.0, // from 22500 to 22600 K
            0.63694273,     0.75958764,  1.0, // from 22600 to 22700 K
            0.63651299,     0.75928365,  1.0, // from 22700 to 22800 K
            0.63608774,     0.75898278,  1.0, // from 22800 to 22900 K
            0.63566691,     0.75868499,  1.0, // from 22900 to 23000 K
            0.63525042,     0.75839025,  1.0, // from 23000 to 23100 K
            0.63483822,     0.75809849,  1.0, // from 23100 to 23200 K
            0.63443023,     0.75780969,  1.0, // from 23200 to 23300 K
            0.63402641,     0.75752379,  1.0, // from 23300 to 23400 K
            0.63362667,     0.75724075,  1.0, // from 23400 to 23500 K
            0.63323097,     0.75696053,  1.0, // from 23500 to 23600 K
            0.63283925,     0.75668310,  1.0, // from 23600 to 23700 K
            0.63245144,     0.75640840,  1.0, // from 23700 to 23800 K
            0.63206749,     0.75613641,  1.0, // from 23800 to 23900 K
            0.63168735,     0.75586707,  1.0, // from 23900 to 24000 K
            0.63131096,     0.75560036,  1.0, // from 24000 to 24100 K
            0.63093826,     0.75533624,  1.0, // from 24100 to 24200 K
            0.63056920,     0.75507467,  1.0, // from 24200 to 24300 K
            0.63020374,     0.75481562,  1.0, // from 24300 to 24400 K
            0.62984181,     0.75455904,  1.0, // from 24400 to 24500 K
            0.62948337,     0.75430491,  1.0, // from 24500 to 24600 K
            0.62912838,     0.75405319,  1.0, // from 24600 to 24700 K
            0.62877678,     0.75380385,  1.0, // from 24700 to 24800 K
            0.62842852,     0.75355685,  1.0, // from 24800 to 24900 K
            0.62808356,     0.75331217,  1.0, // from 24900 to 25000 K
            0.62774186,     0.75306977,  1.0, // from 25000 to 25100 K
            0.62740336,     0.75282962,  1.0, // from 25100 to 25200 K
    };


    /**
     * Holds the interpolated multipliers. colorTemperatureToRGB overwrites all three slots before
     * reading them, so nothing carries over between calls.
     */
    private static double white_point[] = new double[3];

    /**
     * Scales a normalised ramp value by the multiplier for the given channel (0 red, 1 green, 2
     * blue). Math.pow with exponent 1.0 returns its first argument, so this is a plain linear
     * product; any other exponent would bend the curve.
     */
    private static double whitePointValue(double color, int channel) {
        color = Math.pow(color * white_point[channel], 1.0);

        return color;
    }


    /**
     * Returns three ramps, indexed [channel][entry], each gamma_size long with values from 0 to
     * 65535. Temperature must be 1000 to 25099 K: 25100 K and above, or 900 K and below, index
     * past the table and throw ArrayIndexOutOfBoundsException. A gamma_size of 1 divides by zero
     * below, a negative size throws NegativeArraySizeException, and 0 returns empty ramps.
     */
    public static int[][] colorTemperatureToRGB(int gamma_size, int temperature) {
        int[][] colorArray = new int[3][gamma_size];
        double r[] = new double[gamma_size];
        double g[] = new double[gamma_size];
        double b[] = new double[gamma_size];

        // Builds an identity ramp, the same for every channel: entry i becomes 65535 * i /
        // (gamma_size - 1), so the first entry is 0 and the last is exactly 65535. With 256
        // entries the step is 257. The product is int arithmetic and stays below 2^31 only while
        // gamma_size is at most 32769.
        for (int k = 0; k < 3; k++) {
            for (int i = 0; i < gamma_size; i++) {
                colorArray[k][i] = 65535 * i / (gamma_size - 1);
            }
        }


        // This is the fraction of the way from this row to the next: 6550 K gives 0.5. Any
        // multiple of 100 gives 0, so that row is used alone.
        double residual = (temperature % 100) / 100.0;
        // Integer division drops the remainder, so 6550 K gives row 55 and index 165, which is the
        // 6500 K row.
        int temperature_index = (temperature - 1000) / 100 * 3;
        // Blends linearly with the following row, which is why index plus 5 must stay inside the
        // table. At 6550 K red is 0.5 * 1.0 + 0.5 * 0.98947904 = 0.99473952, green is 0.99674362,
        // and blue stays 1.0.
        white_point[0] = blackbody_color[temperature_index] * (1.0 - residual) + blackbody_color[temperature_index + 3] * (residual);
        white_point[1] = blackbody_color[temperature_index + 1] * (1.0 - residual) + blackbody_color[temperature_index + 4] * (residual);
        white_point[2] = (1.0 - residual) * blackbody_color[temperature_index + 2] + (residual) * blackbody_color[temperature_index + 5];
        // Dividing by 65536.0 here and multiplying by 65536.0 below are exact power-of-two
        // scalings that cancel. Each output is therefore the ramp value times the channel
        // multiplier.
        for (int i = 0; i < gamma_size; i++) {
            // The rows of colorArray are identical, so the channel index passed here only selects
            // the multiplier.
            r[i] = whitePointValue(colorArray[0][i] / 65536.0, 0);
            g[i] = whitePointValue(colorArray[1][i] / 65536.0, 1);
            b[i] = whitePointValue(colorArray[2][i] / 65536.0, 2);
        }
        int[][] R = {new int[gamma_size], new int[gamma_size], new int[gamma_size]}; // create array initially filled with zeroes

        // The cast truncates toward zero. Because every multiplier is at most 1.0, no entry
        // exceeds its identity value. At 6550 K the last red entry is 65535 * 0.99473952 =
        // 65190.26, stored as 65190.
        for (int i = 0; i < gamma_size; i++) {
            R[0][i] = (int) (r[i] * 65536.0); // red
            R[1][i] = (int) (g[i] * 65536.0); // green
            R[2][i] = (int) (b[i] * 65536.0); // blue
        }
        return R;
    }
}
