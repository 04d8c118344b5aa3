package feature.link

/** One-shot link event ([OpenTelegram], [Notice]) or locale decision ([AdoptAccount], [PushDevice]). */
interface LinkAction
