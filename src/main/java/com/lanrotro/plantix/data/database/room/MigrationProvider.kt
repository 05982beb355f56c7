/*
 * Supplies the two lists that DatabaseProvider passes to Room's builder: the old versions Room may
 * wipe and recreate, and the step migrations that upgrade the schema in place. Between them they
 * cover every older version. Versions 1 through 73 are discarded and versions 74 and up are
 * migrated, so each installed database has a route to the current schema as long as the chain
 * stays unbroken. Room decides at open time by comparing the stored version with the version in
 * AppDatabase. A stored version that is below the current one and reachable through neither list
 * makes the open fail.
 */
package com.lanrotro.plantix.data.database.room

import androidx.room.migration.Migration
import com.lanrotro.plantix.data.database.room.migrations.Migration_100_101
import com.lanrotro.plantix.data.database.room.migrations.Migration_101_102
import com.lanrotro.plantix.data.database.room.migrations.Migration_102_103
import com.lanrotro.plantix.data.database.room.migrations.Migration_103_104
import com.lanrotro.plantix.data.database.room.migrations.Migration_104_105
import com.lanrotro.plantix.data.database.room.migrations.Migration_105_106
import com.lanrotro.plantix.data.database.room.migrations.Migration_106_107
import com.lanrotro.plantix.data.database.room.migrations.Migration_107_108
import com.lanrotro.plantix.data.database.room.migrations.Migration_108_109
import com.lanrotro.plantix.data.database.room.migrations.Migration_109_110
import com.lanrotro.plantix.data.database.room.migrations.Migration_110_111
import com.lanrotro.plantix.data.database.room.migrations.Migration_111_112
import com.lanrotro.plantix.data.database.room.migrations.Migration_112_113
import com.lanrotro.plantix.data.database.room.migrations.Migration_113_114
import com.lanrotro.plantix.data.database.room.migrations.Migration_114_115
import com.lanrotro.plantix.data.database.room.migrations.Migration_115_116
import com.lanrotro.plantix.data.database.room.migrations.Migration_116_117
import com.lanrotro.plantix.data.database.room.migrations.Migration_117_118
import com.lanrotro.plantix.data.database.room.migrations.Migration_118_119
import com.lanrotro.plantix.data.database.room.migrations.Migration_119_120
import com.lanrotro.plantix.data.database.room.migrations.Migration_120_121
import com.lanrotro.plantix.data.database.room.migrations.Migration_121_122
import com.lanrotro.plantix.data.database.room.migrations.Migration_122_123
import com.lanrotro.plantix.data.database.room.migrations.Migration_123_124
import com.lanrotro.plantix.data.database.room.migrations.Migration_124_125
import com.lanrotro.plantix.data.database.room.migrations.Migration_125_126
import com.lanrotro.plantix.data.database.room.migrations.Migration_126_127
import com.lanrotro.plantix.data.database.room.migrations.Migration_127_128
import com.lanrotro.plantix.data.database.room.migrations.Migration_128_129
import com.lanrotro.plantix.data.database.room.migrations.Migration_129_130
import com.lanrotro.plantix.data.database.room.migrations.Migration_130_131
import com.lanrotro.plantix.data.database.room.migrations.Migration_131_132
import com.lanrotro.plantix.data.database.room.migrations.Migration_132_133
import com.lanrotro.plantix.data.database.room.migrations.Migration_133_134
import com.lanrotro.plantix.data.database.room.migrations.Migration_134_135
import com.lanrotro.plantix.data.database.room.migrations.Migration_135_136
import com.lanrotro.plantix.data.database.room.migrations.Migration_136_137
import com.lanrotro.plantix.data.database.room.migrations.Migration_137_138
import com.lanrotro.plantix.data.database.room.migrations.Migration_138_139
import com.lanrotro.plantix.data.database.room.migrations.Migration_139_140
import com.lanrotro.plantix.data.database.room.migrations.Migration_140_141
import com.lanrotro.plantix.data.database.room.migrations.Migration_141_142
import com.lanrotro.plantix.data.database.room.migrations.Migration_142_143
import com.lanrotro.plantix.data.database.room.migrations.Migration_143_144
import com.lanrotro.plantix.data.database.room.migrations.Migration_144_145
import com.lanrotro.plantix.data.database.room.migrations.Migration_74_75
import com.lanrotro.plantix.data.database.room.migrations.Migration_75_76
import com.lanrotro.plantix.data.database.room.migrations.Migration_76_77
import com.lanrotro.plantix.data.database.room.migrations.Migration_77_78
import com.lanrotro.plantix.data.database.room.migrations.Migration_78_79
import com.lanrotro.plantix.data.database.room.migrations.Migration_79_80
import com.lanrotro.plantix.data.database.room.migrations.Migration_80_81
import com.lanrotro.plantix.data.database.room.migrations.Migration_81_82
import com.lanrotro.plantix.data.database.room.migrations.Migration_82_83
import com.lanrotro.plantix.data.database.room.migrations.Migration_83_84
import com.lanrotro.plantix.data.database.room.migrations.Migration_84_85
import com.lanrotro.plantix.data.database.room.migrations.Migration_85_86
import com.lanrotro.plantix.data.database.room.migrations.Migration_86_87
import com.lanrotro.plantix.data.database.room.migrations.Migration_87_88
import com.lanrotro.plantix.data.database.room.migrations.Migration_88_89
import com.lanrotro.plantix.data.database.room.migrations.Migration_89_90
import com.lanrotro.plantix.data.database.room.migrations.Migration_90_91
import com.lanrotro.plantix.data.database.room.migrations.Migration_91_92
import com.lanrotro.plantix.data.database.room.migrations.Migration_92_93
import com.lanrotro.plantix.data.database.room.migrations.Migration_93_94
import com.lanrotro.plantix.data.database.room.migrations.Migration_94_95
import com.lanrotro.plantix.data.database.room.migrations.Migration_95_96
import com.lanrotro.plantix.data.database.room.migrations.Migration_96_97
import com.lanrotro.plantix.data.database.room.migrations.Migration_97_98
import com.lanrotro.plantix.data.database.room.migrations.Migration_98_99
import com.lanrotro.plantix.data.database.room.migrations.Migration_99_100

object MigrationProvider {
    /**
     * Holds the 73 versions 1 through 73 inclusive. The IntRange becomes a List and then an
     * IntArray, because DatabaseProvider spreads it into a vararg. Example: a device at version 50
     * matches no Migration, so Room drops the schema, rebuilds it at 145, and DatabaseProvider's
     * onDestructiveMigration runs. No version in this list may also be the start or end of a
     * supplied Migration, or Room throws when the builder is built. Adding 74 here would clash
     * with Migration_74_75.
     */
    val DESTRUCTIVE_DATABASE_VERSIONS = (1..73).toList().toIntArray()

    /**
     * Each Migration moves the schema up one version, and Room chains them. A device at 74 runs
     * all 71 steps to reach 145. A new schema version needs one more Migration appended here. If a
     * step between 74 and the current version is missing, Room cannot open a database below that
     * gap, because those versions are not in the destructive list.
     */
    fun createMigrations(): Array<Migration> {
        // The order of the array does not decide the order in which steps run. Room indexes each
        // Migration by its start and end versions and works out the path at open time. Keeping the
        // entries ascending still makes a gap easy to spot. If two entries share the same start
        // and end versions, the later one replaces the earlier one in Room's index. A new object
        // is created on each call, and DatabaseProvider calls this once per database build.
        return arrayOf(
            Migration_74_75(),
            Migration_75_76(),
            Migration_76_77(),
            Migration_77_78(),
            Migration_78_79(),
            Migration_79_80(),
            Migration_80_81(),
            Migration_81_82(),
            Migration_82_83(),
            Migration_83_84(),
            Migration_84_85(),
            Migration_85_86(),
            Migration_86_87(),
            Migration_87_88(),
            Migration_88_89(),
            Migration_89_90(),
            Migration_90_91(),
            Migration_91_92(),
            Migration_92_93(),
            Migration_93_94(),
            Migration_94_95(),
            Migration_95_96(),
            Migration_96_97(),
            Migration_97_98(),
            Migration_98_99(),
            Migration_99_100(),
            Migration_100_101(),
            Migration_101_102(),
            Migration_102_103(),
            Migration_103_104(),
            Migration_104_105(),
            Migration_105_106(),
            Migration_106_107(),
            Migration_107_108(),
            Migration_108_109(),
            Migration_109_110(),
            Migration_110_111(),
            Migration_111_112(),
            Migration_112_113(),
            Migration_113_114(),
            Migration_114_115(),
            Migration_115_116(),
            Migration_116_117(),
            Migration_117_118(),
            Migration_118_119(),
            Migration_119_120(),
            Migration_120_121(),
            Migration_121_122(),
            Migration_122_123(),
            Migration_123_124(),
            Migration_124_125(),
            Migration_125_126(),
            Migration_126_127(),
            Migration_127_128(),
            Migration_128_129(),
            Migration_129_130(),
            Migration_130_131(),
            Migration_131_132(),
            Migration_132_133(),
            Migration_133_134(),
            Migration_134_135(),
            Migration_135_136(),
            Migration_136_137(),
            Migration_137_138(),
            Migration_138_139(),
            Migration_139_140(),
            Migration_140_141(),
            Migration_141_142(),
            Migration_142_143(),
            Migration_143_144(),
            Migration_144_145(),
        )
    }
}
