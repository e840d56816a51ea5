/*
 * Immutable value types that each describe one pending settings change for one kind of device,
 * tagged with the id of the device it targets. Callers build one of the nested subclasses and can
 * read the target back through getId without knowing which kind it is. Every subclass keeps public
 * final fields and compares by exact type and by every field. Its hash is built from the same
 * fields in the same order, using the factor 31. The base class holds no state of its own.
 */
package app.settings2;

import kotlin.jvm.internal.Intrinsics;

public abstract class SettingsUpdate {
   /**
    * The id argument is not stored here. Each subclass keeps its own id field and answers getId
    * from it, so this constructor's argument has no effect.
    */
   public SettingsUpdate(String id) {
   }

   /**
    * Each subclass returns the id that was given to its constructor.
    */
   public abstract String getId();

   /**
    * Change for an appliance: a count of charging times, an intelligentStart string and the target
    * id, taken by the constructor in that order.
    */
   public static final class ApplianceUpdate extends SettingsUpdate {
      public final int chargingTimes;
      public final String id;
      public final String intelligentStart;

      public ApplianceUpdate(int chargingTimes, String intelligentStart, String id) {
         super(id);
         this.chargingTimes = chargingTimes;
         this.intelligentStart = intelligentStart;
         this.id = id;
      }

      /**
       * The classes are final, so the instanceof test keeps equality symmetric, and an update of
       * another kind with the same id is never equal. Strings are compared through
       * Intrinsics.areEqual, which treats two nulls as equal.
       */
      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof SettingsUpdate.ApplianceUpdate)) {
            return false;
         } else {
            SettingsUpdate.ApplianceUpdate update = (SettingsUpdate.ApplianceUpdate)other;
            if (this.chargingTimes != update.chargingTimes) {
               return false;
            } else if (!Intrinsics.areEqual(this.intelligentStart, update.intelligentStart)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.getId(), update.getId());
            }
         }
      }

      @Override
      public String getId() {
         return this.id;
      }

      /**
       * Unlike equals, this calls hashCode on intelligentStart and id directly, so both must be
       * non-null here. Example: chargingTimes 2, intelligentStart "a" and id "b" give
       * (2*31+97)*31+98 = 5027.
       */
      @Override
      public int hashCode() {
         int result = Integer.hashCode(this.chargingTimes);
         return (result * 31 + this.intelligentStart.hashCode()) * 31 + this.getId().hashCode();
      }

      /**
       * The label reads UpdatedAppliance rather than the class name, which matters when searching
       * logs.
       */
      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder();
         builder.append("UpdatedAppliance(chargingTimes=");
         builder.append(this.chargingTimes);
         builder.append(", intelligentStart=");
         builder.append(this.intelligentStart);
         builder.append(", id=");
         builder.append(this.getId());
         builder.append(')');
         return builder.toString();
      }
   }

   /**
    * Change for a battery: one integer settings type plus the target id.
    */
   public static final class BatteryUpdate extends SettingsUpdate {
      public final String id;
      public final int settingsType;

      public BatteryUpdate(int settingsType, String id) {
         super(id);
         this.settingsType = settingsType;
         this.id = id;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof SettingsUpdate.BatteryUpdate)) {
            return false;
         } else {
            SettingsUpdate.BatteryUpdate update = (SettingsUpdate.BatteryUpdate)other;
            if (this.settingsType != update.settingsType) {
               return false;
            } else {
               return Intrinsics.areEqual(this.getId(), update.getId());
            }
         }
      }

      @Override
      public String getId() {
         return this.id;
      }

      /**
       * Integer.hashCode returns the int itself, so settingsType 2 with id "a" gives 2*31+97 =
       * 159. A null id throws here, although equals accepts it.
       */
      @Override
      public int hashCode() {
         return Integer.hashCode(this.settingsType) * 31 + this.getId().hashCode();
      }

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder();
         builder.append("UpdatedBattery(settingsType=");
         builder.append(this.settingsType);
         builder.append(", id=");
         builder.append(this.getId());
         builder.append(')');
         return builder.toString();
      }
   }

   /**
    * Change for a bidirectional charger. The constructor takes the four ints first, then the id,
    * then the two optional targets, so swapping two int arguments still compiles and silently
    * produces a different update.
    */
   public static final class BiDirectionalChargerUpdate extends SettingsUpdate {
      public final int constantCurrentSettings;
      public final String id;
      /**
       * The target time and target amount are the only nullable fields here. equals compares them
       * with null tolerance, and hashCode counts a null as 0.
       */
      public final String minimumChargeQuantityTargetTime;
      public final Integer minimumChargeQuantityTargetAmount;
      /**
       * The two limits are plain ints, and nothing here checks that minimalSocAvailable is at most
       * maximalSocAvailable.
       */
      public final int maximalSocAvailable;
      public final int minimalSocAvailable;
      public final int settingsType;

      public BiDirectionalChargerUpdate(int settingsType, int constantCurrentSettings, int minimalSocAvailable, int maximalSocAvailable, String id, String minimumChargeQuantityTargetTime, Integer minimumChargeQuantityTargetAmount) {
         super(id);
         this.settingsType = settingsType;
         this.constantCurrentSettings = constantCurrentSettings;
         this.minimalSocAvailable = minimalSocAvailable;
         this.maximalSocAvailable = maximalSocAvailable;
         this.id = id;
         this.minimumChargeQuantityTargetTime = minimumChargeQuantityTargetTime;
         this.minimumChargeQuantityTargetAmount = minimumChargeQuantityTargetAmount;
      }

      /**
       * Compares the fields in constructor-argument order and returns false at the first mismatch.
       * The id and both targets go through Intrinsics.areEqual, so a null matches only a null.
       */
      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof SettingsUpdate.BiDirectionalChargerUpdate)) {
            return false;
         } else {
            SettingsUpdate.BiDirectionalChargerUpdate update = (SettingsUpdate.BiDirectionalChargerUpdate)other;
            if (this.settingsType != update.settingsType) {
               return false;
            } else if (this.constantCurrentSettings != update.constantCurrentSettings) {
               return false;
            } else if (this.minimalSocAvailable != update.minimalSocAvailable) {
               return false;
            } else if (this.maximalSocAvailable != update.maximalSocAvailable) {
               return false;
            } else if (!Intrinsics.areEqual(this.getId(), update.getId())) {
               return false;
            } else if (!Intrinsics.areEqual(this.minimumChargeQuantityTargetTime, update.minimumChargeQuantityTargetTime)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.minimumChargeQuantityTargetAmount, update.minimumChargeQuantityTargetAmount);
            }
         }
      }

      @Override
      public String getId() {
         return this.id;
      }

      /**
       * Folds the seven fields in equals order, multiplying the running total by 31 after each
       * one. The id must be non-null, while a missing target time or amount adds 0.
       */
      @Override
      public int hashCode() {
         int result = Integer.hashCode(this.settingsType) * 31;
         result = (result + Integer.hashCode(this.constantCurrentSettings)) * 31;
         result = (result + Integer.hashCode(this.minimalSocAvailable)) * 31;
         result = (result + Integer.hashCode(this.maximalSocAvailable)) * 31;
         result = (result + this.getId().hashCode()) * 31;
         String targetTime = this.minimumChargeQuantityTargetTime;
         // A null target time contributes 0 before the next multiplication by 31.
         result = (result + (targetTime == null ? 0 : targetTime.hashCode())) * 31;
         Integer targetAmount = this.minimumChargeQuantityTargetAmount;
         return result + (targetAmount != null ? targetAmount.hashCode() : 0);
      }

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder();
         builder.append("UpdatedBiDirectionalCharger(settingsType=");
         builder.append(this.settingsType);
         builder.append(", constantCurrentSettings=");
         builder.append(this.constantCurrentSettings);
         builder.append(", minimalSocAvailable=");
         builder.append(this.minimalSocAvailable);
         builder.append(", maximalSocAvailable=");
         builder.append(this.maximalSocAvailable);
         builder.append(", id=");
         builder.append(this.getId());
         builder.append(", minimumChargeQuantityTargetTime=");
         builder.append(this.minimumChargeQuantityTargetTime);
         builder.append(", minimumChargeQuantityTargetAmount=");
         builder.append(this.minimumChargeQuantityTargetAmount);
         builder.append(')');
         return builder.toString();
      }
   }

   /**
    * Charger change without the two state-of-charge limits. Otherwise it is laid out like
    * BiDirectionalChargerUpdate, with id between the ints and the optional targets.
    */
   public static final class CarChargerUpdate extends SettingsUpdate {
      public final int constantCurrentSettings;
      public final String id;
      public final String minimumChargeQuantityTargetTime;
      public final Integer minimumChargeQuantityTargetAmount;
      public final int settingsType;

      public CarChargerUpdate(int settingsType, int constantCurrentSettings, String id, String minimumChargeQuantityTargetTime, Integer minimumChargeQuantityTargetAmount) {
         super(id);
         this.settingsType = settingsType;
         this.constantCurrentSettings = constantCurrentSettings;
         this.id = id;
         this.minimumChargeQuantityTargetTime = minimumChargeQuantityTargetTime;
         this.minimumChargeQuantityTargetAmount = minimumChargeQuantityTargetAmount;
      }

      /**
       * Uses the same stop-at-first-mismatch order as the constructor arguments.
       */
      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof SettingsUpdate.CarChargerUpdate)) {
            return false;
         } else {
            SettingsUpdate.CarChargerUpdate update = (SettingsUpdate.CarChargerUpdate)other;
            if (this.settingsType != update.settingsType) {
               return false;
            } else if (this.constantCurrentSettings != update.constantCurrentSettings) {
               return false;
            } else if (!Intrinsics.areEqual(this.getId(), update.getId())) {
               return false;
            } else if (!Intrinsics.areEqual(this.minimumChargeQuantityTargetTime, update.minimumChargeQuantityTargetTime)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.minimumChargeQuantityTargetAmount, update.minimumChargeQuantityTargetAmount);
            }
         }
      }

      @Override
      public String getId() {
         return this.id;
      }

      /**
       * Same folding as the bidirectional variant, over five fields. Example: settingsType 1,
       * constantCurrentSettings 0, id "a" and both targets null give 31, then (31+0)*31 = 961,
       * then (961+97)*31 = 32798, then (32798+0)*31 = 1016738, plus 0, for 1016738.
       */
      @Override
      public int hashCode() {
         int result = Integer.hashCode(this.settingsType) * 31;
         result = (result + Integer.hashCode(this.constantCurrentSettings)) * 31;
         result = (result + this.getId().hashCode()) * 31;
         String targetTime = this.minimumChargeQuantityTargetTime;
         result = (result + (targetTime == null ? 0 : targetTime.hashCode())) * 31;
         Integer targetAmount = this.minimumChargeQuantityTargetAmount;
         return result + (targetAmount != null ? targetAmount.hashCode() : 0);
      }

      /**
       * An absent target time or amount prints as null.
       */
      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder();
         builder.append("UpdatedCarCharger(settingsType=");
         builder.append(this.settingsType);
         builder.append(", constantCurrentSettings=");
         builder.append(this.constantCurrentSettings);
         builder.append(", id=");
         builder.append(this.getId());
         builder.append(", minimumChargeQuantityTargetTime=");
         builder.append(this.minimumChargeQuantityTargetTime);
         builder.append(", minimumChargeQuantityTargetAmount=");
         builder.append(this.minimumChargeQuantityTargetAmount);
         builder.append(')');
         return builder.toString();
      }
   }

   /**
    * Change for a heat pump: a settings type, an optional settings name and the target id.
    */
   public static final class HeatPumpUpdate extends SettingsUpdate {
      public final String id;
      public final String settingsName;
      public final int settingsType;

      public HeatPumpUpdate(int settingsType, String settingsName, String id) {
         super(id);
         this.settingsType = settingsType;
         this.settingsName = settingsName;
         this.id = id;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof SettingsUpdate.HeatPumpUpdate)) {
            return false;
         } else {
            SettingsUpdate.HeatPumpUpdate update = (SettingsUpdate.HeatPumpUpdate)other;
            if (this.settingsType != update.settingsType) {
               return false;
            } else if (!Intrinsics.areEqual(this.settingsName, update.settingsName)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.getId(), update.getId());
            }
         }
      }

      @Override
      public String getId() {
         return this.id;
      }

      /**
       * settingsName may be null and then counts as 0, but id may not be null. Example:
       * settingsType 3, a null name and id "a" give (3*31+0)*31+97 = 2980.
       */
      @Override
      public int hashCode() {
         int typeHash = Integer.hashCode(this.settingsType);
         int nameHash;
         if (this.settingsName == null) {
            nameHash = 0;
         } else {
            nameHash = this.settingsName.hashCode();
         }

         return (typeHash * 31 + nameHash) * 31 + this.getId().hashCode();
      }

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder();
         builder.append("UpdatedHeatPump(settingsType=");
         builder.append(this.settingsType);
         builder.append(", settingsName=");
         builder.append(this.settingsName);
         builder.append(", id=");
         builder.append(this.getId());
         builder.append(')');
         return builder.toString();
      }
   }

   /**
    * Smart plug change. Its fields, equality and hash have the same shape as BatteryUpdate, yet
    * the two never compare equal because of the instanceof check.
    */
   public static final class SmartPlugUpdate extends SettingsUpdate {
      public final String id;
      public final int settingsType;

      public SmartPlugUpdate(int settingsType, String id) {
         super(id);
         this.settingsType = settingsType;
         this.id = id;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof SettingsUpdate.SmartPlugUpdate)) {
            return false;
         } else {
            SettingsUpdate.SmartPlugUpdate update = (SettingsUpdate.SmartPlugUpdate)other;
            if (this.settingsType != update.settingsType) {
               return false;
            } else {
               return Intrinsics.areEqual(this.getId(), update.getId());
            }
         }
      }

      @Override
      public String getId() {
         return this.id;
      }

      @Override
      public int hashCode() {
         // Example: settingsType 1 and id "a" give 1*31+97 = 128. A SwitchUpdate or BatteryUpdate
         // with the same fields hashes to the same number, and equals still tells them apart.
         return Integer.hashCode(this.settingsType) * 31 + this.getId().hashCode();
      }

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder();
         builder.append("UpdatedSmartPlug(settingsType=");
         builder.append(this.settingsType);
         builder.append(", id=");
         builder.append(this.getId());
         builder.append(')');
         return builder.toString();
      }
   }

   /**
    * Switch change, shaped like SmartPlugUpdate and likewise never equal to an update of another
    * kind.
    */
   public static final class SwitchUpdate extends SettingsUpdate {
      public final String id;
      public final int settingsType;

      public SwitchUpdate(int settingsType, String id) {
         super(id);
         this.settingsType = settingsType;
         this.id = id;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof SettingsUpdate.SwitchUpdate)) {
            return false;
         } else {
            SettingsUpdate.SwitchUpdate update = (SettingsUpdate.SwitchUpdate)other;
            if (this.settingsType != update.settingsType) {
               return false;
            } else {
               return Intrinsics.areEqual(this.getId(), update.getId());
            }
         }
      }

      @Override
      public String getId() {
         return this.id;
      }

      @Override
      public int hashCode() {
         return Integer.hashCode(this.settingsType) * 31 + this.getId().hashCode();
      }

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder();
         builder.append("UpdatedSwitch(settingsType=");
         builder.append(this.settingsType);
         builder.append(", id=");
         builder.append(this.getId());
         builder.append(')');
         return builder.toString();
      }
   }

   /**
    * Water heater change: a mode value, a power percentage and the target id, with the mode taken
    * first by the constructor. No range check is made on the percentage here.
    */
   public static final class WaterHeaterUpdate extends SettingsUpdate {
      public final String id;
      public final int powerSettingsPercent;
      public final WidgetModel.WaterHeaterMode waterHeaterMode;

      public WaterHeaterUpdate(WidgetModel.WaterHeaterMode waterHeaterMode, int powerSettingsPercent, String id) {
         super(id);
         this.waterHeaterMode = waterHeaterMode;
         this.powerSettingsPercent = powerSettingsPercent;
         this.id = id;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof SettingsUpdate.WaterHeaterUpdate)) {
            return false;
         } else {
            SettingsUpdate.WaterHeaterUpdate update = (SettingsUpdate.WaterHeaterUpdate)other;
            // The mode is compared through its own equals, with null tolerance.
            if (!Intrinsics.areEqual(this.waterHeaterMode, update.waterHeaterMode)) {
               return false;
            } else if (this.powerSettingsPercent != update.powerSettingsPercent) {
               return false;
            } else {
               return Intrinsics.areEqual(this.getId(), update.getId());
            }
         }
      }

      @Override
      public String getId() {
         return this.id;
      }

      /**
       * Calls hashCode on the mode and on id directly, so both must be non-null for hashing.
       */
      @Override
      public int hashCode() {
         return (this.waterHeaterMode.hashCode() * 31 + Integer.hashCode(this.powerSettingsPercent)) * 31 + this.getId().hashCode();
      }

      /**
       * The label begins with UpdateWaterHeater instead of the Updated prefix used by the other
       * kinds, which matters when searching logs.
       */
      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder();
         builder.append("UpdateWaterHeater(waterHeaterMode=");
         builder.append(this.waterHeaterMode);
         builder.append(", powerSettingsPercent=");
         builder.append(this.powerSettingsPercent);
         builder.append(", id=");
         builder.append(this.getId());
         builder.append(')');
         return builder.toString();
      }
   }
}
